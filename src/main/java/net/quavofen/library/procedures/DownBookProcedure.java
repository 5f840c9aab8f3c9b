/*
 * Lowers the world-level booknumber by one and syncs it, or sets it to 0 and syncs when it is
 * already 0 or below.
 */
package net.quavofen.library.procedures;

import java.util.Map;

import net.minecraft.world.IWorld;
import net.quavofen.library.LibraryMod;
import net.quavofen.library.LibraryModElements;
import net.quavofen.library.LibraryModVariables;

@LibraryModElements.ModElement.Tag
public class DownBookProcedure extends LibraryModElements.ModElement {
	public DownBookProcedure(LibraryModElements instance) {
		super(instance, 31);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				LibraryMod.LOGGER.warn("Failed to load dependency world for procedure DownBook!");
			return;
		}
		IWorld world = (IWorld) dependencies.get("world");
		// Example: 4.0 becomes 3.0, while 0 or any negative value is rewritten as 0, so whole
		// numbers never go below 0.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) > 0) {
			LibraryModVariables.MapVariables.get(world).booknumber = (LibraryModVariables.MapVariables.get(world).booknumber) - 1;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		} else {
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
