// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.server;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;

/** A server with one world, kept in the given folder. */
public class MinecraftServer {
	/** The loot tables this server holds, by name, each with the drops it gives. */
	public final Map<ResourceLocation, List<ItemStack>> lootTables = new HashMap<>();
	private final ServerWorld overworld;

	public MinecraftServer(File worldFolder) {
		this.overworld = new ServerWorld(this, worldFolder);
	}

	public ServerWorld func_241755_D_() {
		return overworld;
	}
}
