// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.world;

public abstract class World implements IWorld {
	public final boolean field_72995_K;

	protected World(boolean isRemote) {
		this.field_72995_K = isRemote;
	}

	@Override
	public boolean func_201670_d() {
		return field_72995_K;
	}
}
