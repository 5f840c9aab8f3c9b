// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.objectweb.asm.Type;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.forgespi.language.ModFileScanData;

public enum CapabilityManager {
	INSTANCE;

	/** Fills every field of the scanned mods that is marked @CapabilityInject(type). */
	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
		Capability<T> capability = new Capability<>(storage, factory);
		try {
			for (ModFileScanData scanData : ModList.get().getAllScanData()) {
				for (ModFileScanData.AnnotationData data : scanData.getAnnotations()) {
					if (!data.getAnnotationType().equals(Type.getType(CapabilityInject.class)))
						continue;
					// Only fields are filled; Forge also calls static methods marked
					// @CapabilityInject with the capability.
					Field field = Class.forName(data.getClassType().getClassName()).getDeclaredField(data.getMemberName());
					if (field.getAnnotation(CapabilityInject.class).value() == type)
						field.set(null, capability);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
