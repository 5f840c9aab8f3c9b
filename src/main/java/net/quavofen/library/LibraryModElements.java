/*
 * Collects the mod's elements and the blocks, items and network messages they add. The constructor
 * scans all mod files for classes tagged with ModElement.Tag. It builds each one whose direct
 * superclass is ModElement, using a constructor that takes a LibraryModElements. It sorts them by
 * sortid and calls initElements on each, where elements may fill the blocks and items lists that
 * LibraryMod registers later. Finally it registers a LibraryModVariables on the Forge bus, which
 * adds two sync messages through addNetworkMessage.
 */
package net.quavofen.library;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

public class LibraryModElements {
	public final List<Supplier<Block>> blocks = new ArrayList<>();
	public final List<Supplier<Item>> items = new ArrayList<>();
	private final List<ModElement> elements = new ArrayList<>();
	/**
	 * Next free packet id. Each registration uses it and then increments it, so ids follow call
	 * order starting at 0.
	 */
	private int messageID = 0;
	public LibraryModElements() {
		try {
			for (ModFileScanData modFileInfo : ModList.get().getAllScanData()) {
				for (ModFileScanData.AnnotationData annotationData : modFileInfo.getAnnotations()) {
					if (annotationData.getAnnotationType().getClassName().equals(ModElement.Tag.class.getName())) {
						Class<?> clazz = Class.forName(annotationData.getClassType().getClassName());
						if (clazz.getSuperclass() == LibraryModElements.ModElement.class)
							elements.add((LibraryModElements.ModElement) clazz.getConstructor(this.getClass()).newInstance(this));
					}
				}
			}
		} catch (Exception e) {
			// A failure ends the whole scan, but the elements found before it are still sorted and
			// initialised below.
			e.printStackTrace();
		}
		Collections.sort(elements);
		elements.forEach(LibraryModElements.ModElement::initElements);
		MinecraftForge.EVENT_BUS.register(new LibraryModVariables(this));
	}

	public <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		LibraryMod.PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	public List<ModElement> getElements() {
		return elements;
	}

	public static class ModElement implements Comparable<ModElement> {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}
		protected final LibraryModElements elements;
		protected final int sortid;
		public ModElement(LibraryModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		@Override
		public int compareTo(ModElement other) {
			// Ascending by sortid: 3 minus 8 is negative, so sortid 3 sorts before 8.
			return this.sortid - other.sortid;
		}
	}
}
