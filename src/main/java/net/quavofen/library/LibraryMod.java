/*
 * Entry point of the mod. Its constructor builds LibraryModElements, which finds and sets up the
 * mod's elements. It then registers this object on the mod event bus, so the two handlers below
 * run when blocks and items are registered. Each handler calls every supplier collected in
 * elements and registers the results in one batch.
 */
package net.quavofen.library;

import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("library")
public class LibraryMod {
	public static final Logger LOGGER = LogManager.getLogger(LibraryMod.class);
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The version sent is also the only one accepted from either side, so a peer reporting any
	 * other string is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("library", "library"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	public LibraryModElements elements;
	public LibraryMod() {
		elements = new LibraryModElements();
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerBlocks(RegistryEvent.Register<Block> event) {
		event.getRegistry().registerAll(elements.blocks.stream().map(Supplier::get).toArray(Block[]::new));
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		event.getRegistry().registerAll(elements.items.stream().map(Supplier::get).toArray(Item[]::new));
	}
}
