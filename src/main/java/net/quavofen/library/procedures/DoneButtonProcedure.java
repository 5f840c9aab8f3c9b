/*
 * Copies the text of the GUI field stored under "text:Web_Link" into one of twenty world-level
 * string slots, picked by the world variable booknumber, then resets booknumber to 0. The caller
 * passes the entity, the GUI state map and the world in a dependency map, and if any of them is
 * null the method returns early. Each matching branch writes its slot, syncs, calls a player
 * method when the entity is a player, zeroes booknumber and syncs again. Because every branch ends
 * by zeroing booknumber, the later checks all fail, so at most one slot is written per call.
 */
package net.quavofen.library.procedures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.IWorld;
import net.quavofen.library.LibraryMod;
import net.quavofen.library.LibraryModElements;
import net.quavofen.library.LibraryModVariables;

@LibraryModElements.ModElement.Tag
public class DoneButtonProcedure extends LibraryModElements.ModElement {
	public DoneButtonProcedure(LibraryModElements instance) {
		super(instance, 3);
	}

	/**
	 * Takes its inputs from the map by key and casts them without type checks, so a value of the
	 * wrong type throws ClassCastException at the casts below.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A key that is present with a null value returns silently, and only a missing key logs a
		// warning before returning.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				LibraryMod.LOGGER.warn("Failed to load dependency entity for procedure DoneButton!");
			return;
		}
		if (dependencies.get("guistate") == null) {
			if (!dependencies.containsKey("guistate"))
				LibraryMod.LOGGER.warn("Failed to load dependency guistate for procedure DoneButton!");
			return;
		}
		// All three checks run before any cast, so no slot is touched unless entity, guistate and
		// world are all non-null.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				LibraryMod.LOGGER.warn("Failed to load dependency world for procedure DoneButton!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Raw HashMap of GUI widgets, and only the entry under "text:Web_Link" is read below.
		HashMap guistate = (HashMap) dependencies.get("guistate");
		IWorld world = (IWorld) dependencies.get("world");
		// booknumber is a double compared with an int, so only exact whole values match. For
		// example, 1.0 takes this branch, while 1.5 or 0 match none of the twenty and every slot
		// stays unchanged.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 1) {
			// The anonymous object only wraps the lookup so the text can be read in one
			// expression. It returns the field's text, or an empty string when no widget is stored
			// under the key.
			LibraryModVariables.MapVariables.get(world).textstring = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					// With the widget absent, the slot is overwritten with an empty string rather
					// than left as it was.
					return "";
				}
			}.getText());
			// This first sync sends the new slot text before booknumber changes.
			LibraryModVariables.MapVariables.get(world).syncData(world);
			// A non-player entity skips the player call, but its slot is still written and
			// booknumber is still reset.
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			// Zeroing booknumber means the next call writes nothing until booknumber is set again
			// elsewhere, and the second sync sends that 0.
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// Same steps as the branch above, with slot textstring2. Each branch differs only in the
		// number it matches and the field it writes.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 2) {
			LibraryModVariables.MapVariables.get(world).textstring2 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// Example: booknumber 3.0 fails the checks for 1 and 2, writes textstring3 here and then
		// becomes 0, so the checks for 4 to 20 fail.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 3) {
			LibraryModVariables.MapVariables.get(world).textstring3 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// The mapping is direct, with number n writing textstringN, so adding a slot means adding
		// a branch with the next number and a matching field in the map variables.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 4) {
			LibraryModVariables.MapVariables.get(world).textstring4 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// Each branch reads the map variables afresh through MapVariables.get(world) on every
		// access rather than holding one reference.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 5) {
			LibraryModVariables.MapVariables.get(world).textstring5 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// Text from the field is stored as read, with no trimming or length check, so an empty
		// field stores an empty string.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 6) {
			LibraryModVariables.MapVariables.get(world).textstring6 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// A later call with booknumber 7 again would overwrite textstring7 with the field's
		// current text.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 7) {
			LibraryModVariables.MapVariables.get(world).textstring7 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// The field key is the same in all twenty branches, so the same GUI field feeds whichever
		// slot booknumber selects.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 8) {
			LibraryModVariables.MapVariables.get(world).textstring8 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// Negative values and values above 20 fall through every branch, so the call ends with no
		// write and no sync.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 9) {
			LibraryModVariables.MapVariables.get(world).textstring9 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// Two-digit slots follow the same pattern, and textstring10 is written only when
		// booknumber is exactly 10.0.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 10) {
			LibraryModVariables.MapVariables.get(world).textstring10 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 11) {
			LibraryModVariables.MapVariables.get(world).textstring11 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 12) {
			LibraryModVariables.MapVariables.get(world).textstring12 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 13) {
			LibraryModVariables.MapVariables.get(world).textstring13 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// Each matched branch calls syncData twice, once after the slot is written and once after
		// the reset.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 14) {
			LibraryModVariables.MapVariables.get(world).textstring14 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 15) {
			LibraryModVariables.MapVariables.get(world).textstring15 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 16) {
			LibraryModVariables.MapVariables.get(world).textstring16 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// The checks are separate ifs rather than an else chain, so every remaining comparison
		// still runs after a match. They only fail because booknumber is now 0.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 17) {
			LibraryModVariables.MapVariables.get(world).textstring17 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 18) {
			LibraryModVariables.MapVariables.get(world).textstring18 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 19) {
			LibraryModVariables.MapVariables.get(world).textstring19 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
		// This is the last branch, and 20 is the highest number with a slot. No check follows it,
		// so any value left unmatched here means the call changed nothing.
		if ((LibraryModVariables.MapVariables.get(world).booknumber) == 20) {
			LibraryModVariables.MapVariables.get(world).textstring20 = (new Object() {
				public String getText() {
					TextFieldWidget tf = ((TextFieldWidget) guistate.get("text:Web_Link"));
					if (tf != null)
						return tf.func_146179_b();
					return "";
				}
			}.getText());
			LibraryModVariables.MapVariables.get(world).syncData(world);
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
			LibraryModVariables.MapVariables.get(world).booknumber = 0.0;
			LibraryModVariables.MapVariables.get(world).syncData(world);
		}
	}
}
