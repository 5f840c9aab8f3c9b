/*
 * Queues a custom block and a matching block item for registration through the mod's element
 * lists. The block adds enchanting power and drops one copy of itself when its loot yields
 * nothing.
 */
package net.quavofen.library.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.registries.ObjectHolder;
import net.quavofen.library.LibraryModElements;

@LibraryModElements.ModElement.Tag
public class LibraryButtonBlock extends LibraryModElements.ModElement {
	/**
	 * Injected by Forge once the block under this name registers, and null until then.
	 */
	@ObjectHolder("library:library_button")
	public static final Block block = null;
	public LibraryButtonBlock(LibraryModElements instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		elements.blocks.add(() -> new CustomBlock());
		// Reads block when it runs, so it must run after the block registry has filled the holder,
		// or it would dereference null.
		elements.items.add(()
				-> new BlockItem(block, new Item.Properties().func_200916_a(ItemGroup.field_78026_f))
						.setRegistryName(block.getRegistryName()));
	}
	public static class CustomBlock extends Block {
		public CustomBlock() {
			super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185848_a).func_200948_a(1f, 10f)
					.func_235838_a_(s -> 0));
			setRegistryName("library_button");
		}

		@Override
		public float getEnchantPowerBonus(BlockState state, IWorldReader world, BlockPos pos) {
			// Gives the same bonus of 1 for every state and position.
			return 1;
		}
		@Override
		public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
			List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
			// A non-empty loot result is kept as it is, and an empty one becomes a single item of
			// this block.
			if (!dropsOriginal.isEmpty())
				return dropsOriginal;
			return Collections.singletonList(new ItemStack(this, 1));
		}
	}
}
