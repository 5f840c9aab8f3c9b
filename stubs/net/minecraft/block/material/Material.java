// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.block.material;

public class Material {
	public static final Material field_151576_e = new Material();
}
