/*
 * Lowers the player's bookchoose value, kept in a player capability, by one and syncs it, holding
 * it at 0 from below. Only the entity from the dependency map is used.
 */
package net.quavofen.library.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.quavofen.library.LibraryMod;
import net.quavofen.library.LibraryModElements;
import net.quavofen.library.LibraryModVariables;

@LibraryModElements.ModElement.Tag
public class DownBookChooseProcedure extends LibraryModElements.ModElement {
	public DownBookChooseProcedure(LibraryModElements instance) {
		super(instance, 35);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				LibraryMod.LOGGER.warn("Failed to load dependency entity for procedure DownBookChoose!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// When the capability is missing, orElse supplies a fresh default to read from, but the
		// ifPresent calls below then write nothing.
		if ((((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose) > 0)) {
			// Example: 3 becomes 2. The value is computed before ifPresent because the lambda
			// needs an effectively final variable.
			double _setval = (((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new LibraryModVariables.PlayerVariables())).bookchoose) - 1);
			entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.bookchoose = _setval;
				capability.syncPlayerVariables(entity);
			});
		} else {
			entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.bookchoose = 0;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
