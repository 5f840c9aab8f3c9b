/*
 * Reacts to a player's current bookchoose value by passing a text component to func_146105_b on
 * that player and then calling func_71053_j on it. The entity and world arrive through a
 * dependencies map. bookchoose is read from the entity's player-variables capability, and the
 * texts come from the world-level MapVariables. Value 0 yields the fixed text "No Link Here!!!",
 * value 1 yields textstring, and values 2 to 20 yield textstring2 to textstring20.
 * UpBookChooseProcedure raises the same bookchoose by one, so the two procedures together step
 * through these entries.
 */
package net.quavofen.library.procedures;

import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.IWorld;
import net.quavofen.library.LibraryMod;
import net.quavofen.library.LibraryModElements;
import net.quavofen.library.LibraryModVariables;

@LibraryModElements.ModElement.Tag
public class OkProcedure extends LibraryModElements.ModElement {
	/**
	 * Hands the element container and the number 8 to the ModElement base constructor; nothing
	 * else is set up here.
	 */
	public OkProcedure(LibraryModElements instance) {
		super(instance, 8);
	}

	/**
	 * Both "entity" and "world" are required, even though the bookchoose 0 branch never uses
	 * world. Each branch compares bookchoose with an exact whole number. A fractional value such
	 * as 2.5, a negative value or anything above 20 matches no branch, and the method returns
	 * without effect.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		// A missing key and a key mapped to null both end the call here, but only a missing key
		// logs a warning; an explicit null returns silently.
		if (dependencies.get("entity") == null) {
			if (!dependencies.containsKey("entity"))
				LibraryMod.LOGGER.warn("Failed to load dependency entity for procedure Ok!");
			return;
		}
		// This check also runs when bookchoose is 0, so a call without a world does nothing at all
		// rather than showing the fixed message.
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				LibraryMod.LOGGER.warn("Failed to load dependency world for procedure Ok!");
			return;
		}
		// The casts assume the map holds an Entity and an IWorld; a value of another type throws
		// ClassCastException here.
		Entity entity = (Entity) dependencies.get("entity");
		IWorld world = (IWorld) dependencies.get("world");
		// If the entity has no player-variables capability, orElse supplies a fresh
		// PlayerVariables, so the comparison uses that object's starting bookchoose instead of
		// failing. That default object is never stored on the entity.
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 0.0) {
			// The message call runs only for a PlayerEntity whose field_70170_p returns false from
			// func_201670_d. The func_71053_j call below has no such guard.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(new StringTextComponent(("No Link Here!!!")), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		// Value 1 maps to the unsuffixed textstring; from 2 on, the suffix equals the value, so
		// bookchoose 7.0 selects textstring7.
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 1.0) {
			// MapVariables.get(world) is evaluated only after the PlayerEntity and func_201670_d
			// checks pass, so the world data is not read for other entities.
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		// These are separate if statements rather than an else-if chain, so each one fetches the
		// capability again. None of the branch bodies here assigns bookchoose.
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 2.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring2)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		// Blocks for 3 through 20 repeat the same shape. Adding an entry means another block with
		// the next value and a matching textstring field on MapVariables.
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 3.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring3)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 4.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring4)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 5.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring5)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 6.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring6)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 7.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring7)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		// Worked case: with bookchoose 8.0, every earlier comparison is false. This block passes
		// textstring8 and then calls func_71053_j. The later comparisons against 9.0 to 20.0 are
		// false.
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 8.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring8)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 9.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring9)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 10.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring10)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 11.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring11)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 12.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring12)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 13.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring13)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 14.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring14)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 15.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring15)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 16.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring16)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 17.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring17)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 18.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring18)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 19.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring19)), (false));
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
		// 20 is the highest value handled. UpBookChooseProcedure sets no upper limit, so
		// incrementing past 20 leaves bookchoose at 21 or more, and this method then does nothing.
		if ((entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new LibraryModVariables.PlayerVariables())).bookchoose == 20.0) {
			if (entity instanceof PlayerEntity && !entity.field_70170_p.func_201670_d())
				((PlayerEntity) entity).func_146105_b(
						new StringTextComponent((LibraryModVariables.MapVariables.get(world).textstring20)), (false));
			// func_71053_j is the last step of every branch, so it runs only when one of the
			// listed values matched.
			if (entity instanceof PlayerEntity)
				((PlayerEntity) entity).func_71053_j();
		}
	}
}
