/*
 * Increments the world-level booknumber in MapVariables by one and then calls syncData with the
 * world.
 */
package net.quavofen.library.procedures;

import java.util.Map;

import net.minecraft.world.IWorld;
import net.quavofen.library.LibraryMod;
import net.quavofen.library.LibraryModElements;
import net.quavofen.library.LibraryModVariables;

@LibraryModElements.ModElement.Tag
public class UpBookProcedure extends LibraryModElements.ModElement {
	public UpBookProcedure(LibraryModElements instance) {
		super(instance, 30);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing world key logs a warning, while an explicit null returns silently.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				LibraryMod.LOGGER.warn("Failed to load dependency world for procedure UpBook!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// get(world) is called separately for the read, the write and the sync; booknumber 3.0
		// becomes 4.0, with no upper limit.
		LibraryModVariables.MapVariables.get(world).booknumber = LibraryModVariables.MapVariables.get(world).booknumber
				+ 1.0;
		LibraryModVariables.MapVariables.get(world).syncData(world);
	}
}
