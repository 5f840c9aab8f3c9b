/*
 * Raises the entity's bookchoose by one and syncs it, which moves OkProcedure on to the next text
 * entry.
 */
package net.quavofen.library.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.quavofen.library.LibraryMod;
import net.quavofen.library.LibraryModElements;
import net.quavofen.library.LibraryModVariables;

@LibraryModElements.ModElement.Tag
public class UpBookChooseProcedure extends LibraryModElements.ModElement {
	public UpBookChooseProcedure(LibraryModElements instance) {
		super(instance, 34);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				LibraryMod.LOGGER.warn("Failed to load dependency entity for procedure UpBookChoose!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// The value read is the capability's value, or the default object's value when the
		// capability is absent; 4.0 becomes 5.0, with no upper bound.
		double _setval = (entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose + 1.0;
		// The write happens only when the capability exists. syncPlayerVariables follows the
		// assignment, so it carries the new value.
		entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.bookchoose = _setval;
			capability.syncPlayerVariables(entity);
		});
	}
}
