// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class PlayerEntity extends Entity {
	/** What the player was shown, and whether a screen is open for it. */
	public final List<ITextComponent> shown = new ArrayList<>();
	public boolean screenOpen;

	public PlayerEntity(World world) {
		super(world);
	}

	public void func_146105_b(ITextComponent message, boolean actionBar) {
		shown.add(message);
	}

	public void func_71053_j() {
		screenOpen = false;
	}
}
