/*
 * Exercises the loaded mod end to end. The mod is loaded once for the class. Before each test, a
 * server on a fresh temporary folder supplies the overworld and a server player with its screen
 * open. The client player is set as the game's local player, and the dependencies map gets the
 * entity, the world and a gui state holding the web link field. Tests call the procedures directly
 * and check the world's slots, the player's choice, what was shown, whether the screen closed, the
 * client copies, and the warnings logged for missing dependencies. Other tests check element
 * order, registration, drops and enchanting power.
 */
package net.quavofen.library;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.quavofen.library.LibraryModVariables.MapVariables;
import net.quavofen.library.block.LibraryButtonBlock;
import net.quavofen.library.block.MasterBlockBlock;
import net.quavofen.library.procedures.*;

/** Loads the mod through the stand-in host, and presses the mod's buttons as its screens do. */
class LibraryModTest {
	/**
	 * Static because the mod loads once, so every test shares its registries, its elements and the
	 * static MapVariables.clientSide.
	 */
	static LibraryMod mod;
	/**
	 * JUnit gives each test a new empty folder, so each server starts with no saved data.
	 */
	@TempDir
	File worldFolder;
	MinecraftServer server;
	ServerWorld world;
	ServerPlayerEntity player;
	ClientWorld clientWorld = new ClientWorld();
	/**
	 * JUnit builds a new instance for each test by default, so each test gets a fresh client
	 * player with its own capability values.
	 */
	ClientPlayerEntity clientPlayer = new ClientPlayerEntity(clientWorld);
	TextFieldWidget webLink = new TextFieldWidget();
	Map<String, Object> dependencies = new HashMap<>();

	@BeforeAll
	static void loadMod() throws Exception {
		mod = (LibraryMod) ModLoader.load();
	}

	@BeforeEach
	void startServerWithPlayer() {
		server = new MinecraftServer(worldFolder);
		world = server.func_241755_D_();
		player = new ServerPlayerEntity(world);
		// Tests detect that a procedure closed the screen by this flag turning false, so it starts
		// true.
		player.screenOpen = true;
		// Client sync handlers write into this player, so its values mirror the server player's
		// after a sync.
		Minecraft.func_71410_x().field_71439_g = clientPlayer;
		HashMap<String, Object> guistate = new HashMap<>();
		guistate.put("text:Web_Link", webLink);
		dependencies.put("entity", player);
		dependencies.put("world", world);
		dependencies.put("guistate", guistate);
	}

	/**
	 * Returns null rather than throwing for an entity without the capability.
	 */
	static LibraryModVariables.PlayerVariables variables(Entity entity) {
		return entity.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	static String lastShown(PlayerEntity player) {
		// Throws when nothing was shown, so tests that expect no output check shown.isEmpty
		// instead.
		return player.shown.get(player.shown.size() - 1).getString();
	}

	@Test
	void modLoadsItsElementsAndRegistersBlocksWithTheirItems() {
		// The scan may find the elements in any order; these values require them to be sorted by
		// sortid.
		assertEquals(Arrays.asList(1, 3, 8, 30, 31, 32, 34, 35),
				mod.elements.getElements().stream().map(element -> element.sortid).collect(Collectors.toList()));
		assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("library:library_button")), LibraryButtonBlock.block);
		assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("library:master_block")), MasterBlockBlock.block);
		for (Block block : new Block[] {LibraryButtonBlock.block, MasterBlockBlock.block}) {
			Item item = ForgeRegistries.ITEMS.getValue(block.getRegistryName());
			assertSame(item, block.func_199767_j());
			assertSame(ItemGroup.field_78026_f, item.func_77640_w());
		}
	}

	@Test
	void blocksDropOneOfThemselvesAndLibraryButtonAddsEnchantingPower() {
		for (Block block : new Block[] {LibraryButtonBlock.block, MasterBlockBlock.block}) {
			// With no loot table registered, each block is expected to drop exactly one stack of
			// its own item, count 1.
			List<ItemStack> drops = block.func_220076_a(block.func_176223_P(), new LootContext.Builder(world));
			assertEquals(1, drops.size());
			assertSame(block.func_199767_j(), drops.get(0).func_77973_b());
			assertEquals(1, drops.get(0).func_190916_E());
		}
		assertEquals(1, LibraryButtonBlock.block.getEnchantPowerBonus(LibraryButtonBlock.block.func_176223_P(), world, null));
		assertEquals(0, MasterBlockBlock.block.getEnchantPowerBonus(MasterBlockBlock.block.func_176223_P(), world, null));
	}

	@Test
	void lootTableDropsWinOverTheBlocksOwnDrop() {
		List<ItemStack> lootDrops = Collections.singletonList(new ItemStack(LibraryButtonBlock.block, 3));
		for (Block block : new Block[] {LibraryButtonBlock.block, MasterBlockBlock.block}) {
			// The table name is namespace:blocks/path, for example library:blocks/library_button.
			// Once present, its drops must replace the block's own single drop.
			server.lootTables.put(new ResourceLocation("library", "blocks/" + block.getRegistryName().func_110623_a()), lootDrops);
			assertEquals(lootDrops, block.func_220076_a(block.func_176223_P(), new LootContext.Builder(world)));
		}
	}

	@Test
	void upAndDownBookMoveTheWorldsSlotAndTheClientFollows() {
		UpBookProcedure.executeProcedure(dependencies);
		UpBookProcedure.executeProcedure(dependencies);
		assertEquals(2, MapVariables.get(world).booknumber);
		// clientWorld resolves to MapVariables.clientSide, so this value matches only if the
		// procedure synced the data to the client.
		assertEquals(2, MapVariables.get(clientWorld).booknumber);
		DownBookProcedure.executeProcedure(dependencies);
		assertEquals(1, MapVariables.get(world).booknumber);
		assertEquals(1, MapVariables.get(clientWorld).booknumber);
	}

	@Test
	void upAndDownBookChooseMoveThePlayersChoiceAndTheClientFollows() {
		UpBookChooseProcedure.executeProcedure(dependencies);
		UpBookChooseProcedure.executeProcedure(dependencies);
		assertEquals(2, variables(player).bookchoose);
		// clientPlayer changes only through the player sync message, so this checks that each
		// press was sent.
		assertEquals(2, variables(clientPlayer).bookchoose);
		DownBookChooseProcedure.executeProcedure(dependencies);
		assertEquals(1, variables(player).bookchoose);
		assertEquals(1, variables(clientPlayer).bookchoose);
	}

	@Test
	void downProceduresStayAtZero() {
		// Starting from 0, both down procedures must leave their values at 0 rather than going to
		// -1.
		DownBookProcedure.executeProcedure(dependencies);
		DownBookChooseProcedure.executeProcedure(dependencies);
		assertEquals(0, MapVariables.get(world).booknumber);
		assertEquals(0, variables(player).bookchoose);
	}

	@Test
	void doneButtonStoresTheLinkInEachSlotAndOkShowsItOnceTheWorldIsSavedAndLoaded() {
		for (int slot = 1; slot <= 20; slot++) {
			// booknumber n must store into slot n: 1 is textstring, 2 is textstring2, and so on up
			// to 20.
			MapVariables.get(world).booknumber = slot;
			webLink.func_146180_a("https://example.org/" + slot);
			player.screenOpen = true;
			DoneButtonProcedure.executeProcedure(dependencies);
			assertEquals(0, MapVariables.get(world).booknumber);
			assertFalse(player.screenOpen);
		}
		assertEquals("https://example.org/20", MapVariables.get(clientWorld).textstring20);
		// Writes the saved data to the folder, and a second server on that folder loads it. The Ok
		// checks then prove that all twenty slots survive a save and load.
		world.func_217481_x().func_217485_a();
		dependencies.put("world", new MinecraftServer(worldFolder).func_241755_D_());
		for (int slot = 1; slot <= 20; slot++) {
			variables(player).bookchoose = slot;
			player.screenOpen = true;
			OkProcedure.executeProcedure(dependencies);
			assertEquals("https://example.org/" + slot, lastShown(player));
			assertFalse(player.screenOpen);
		}
	}

	@Test
	void okWithNoChoiceShowsNoLinkAndClosesTheScreen() {
		// bookchoose is still 0 here, so a fallback message is expected rather than a link.
		OkProcedure.executeProcedure(dependencies);
		assertEquals("No Link Here!!!", lastShown(player));
		assertFalse(player.screenOpen);
	}

	@Test
	void okPastTheLastSlotOrOnTheClientShowsNothing() {
		// 21 is one past the last slot, so the test expects nothing shown and the screen left
		// open.
		variables(player).bookchoose = 21;
		OkProcedure.executeProcedure(dependencies);
		assertTrue(player.shown.isEmpty());
		assertTrue(player.screenOpen);

		dependencies.put("entity", clientPlayer);
		dependencies.put("world", clientWorld);
		clientPlayer.screenOpen = true;
		// On the client, Ok is expected to show nothing but still close the screen.
		OkProcedure.executeProcedure(dependencies);
		assertTrue(clientPlayer.shown.isEmpty());
		assertFalse(clientPlayer.screenOpen);
	}

	@Test
	void doneButtonOutsideTheSlotsStoresNothingAndWithoutTheFieldStoresEmptyText() {
		MapVariables slots = MapVariables.get(world);
		webLink.func_146180_a("https://example.org/");
		// 0 and 21 both lie outside 1 to 20, so neither booknumber nor the screen may change and
		// no slot is written.
		for (double booknumber : new double[] {0, 21}) {
			slots.booknumber = booknumber;
			DoneButtonProcedure.executeProcedure(dependencies);
			assertEquals(booknumber, slots.booknumber);
			assertTrue(player.screenOpen);
		}
		assertEquals("", slots.textstring);

		slots.textstring3 = "https://example.org/old";
		slots.booknumber = 3;
		// Without a text:Web_Link field the stored text is empty, and it overwrites the old link
		// in slot 3.
		dependencies.put("guistate", new HashMap<String, Object>());
		DoneButtonProcedure.executeProcedure(dependencies);
		assertEquals("", slots.textstring3);
	}

	@Test
	void chooseProceduresChangeNothingForAnEntityWithoutThePlayerCapability() {
		// A bare Entity that is not a PlayerEntity gets no provider from onAttachCapabilities.
		Entity stand = new Entity(world) {
		};
		assertFalse(stand.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent());
		variables(player).bookchoose = 2;
		dependencies.put("entity", stand);
		UpBookChooseProcedure.executeProcedure(dependencies);
		DownBookChooseProcedure.executeProcedure(dependencies);
		assertEquals(2, variables(player).bookchoose);
	}

	@Test
	void missingDependencyLogsAWarningAndNullReturnsSilentlyAndNothingChanges() {
		List<String> warnings = new ArrayList<>();
		// Collects each message's formatted text so the warnings can be compared in order.
		AbstractAppender appender = new AbstractAppender("warnings", null, null, true, null) {
			@Override
			public void append(LogEvent event) {
				warnings.add(event.getMessage().getFormattedMessage());
			}
		};
		appender.start();
		((Logger) LibraryMod.LOGGER).addAppender(appender);
		((Logger) LibraryMod.LOGGER).setLevel(Level.WARN);
		MapVariables.get(world).booknumber = 1;
		variables(player).bookchoose = 1;
		webLink.func_146180_a("https://example.org/");

		// Each key is a procedure's name followed by the dependencies it needs. LinkedHashMap
		// keeps the run order that the expected list follows.
		Map<String, Consumer<Map<String, Object>>> procedures = new LinkedHashMap<>();
		procedures.put("UpBook world", UpBookProcedure::executeProcedure);
		procedures.put("DownBook world", DownBookProcedure::executeProcedure);
		procedures.put("DoneButton entity guistate world", DoneButtonProcedure::executeProcedure);
		procedures.put("UpBookChoose entity", UpBookChooseProcedure::executeProcedure);
		procedures.put("DownBookChoose entity", DownBookChooseProcedure::executeProcedure);
		procedures.put("Ok entity world", OkProcedure::executeProcedure);
		List<String> expected = new ArrayList<>();
		procedures.forEach((needs, procedure) -> {
			String[] words = needs.split(" ");
			for (int i = 1; i < words.length; i++) {
				// Each pass copies the full map and removes one needed key, which must log exactly
				// one warning naming the key and the procedure. Putting the key back as null must
				// return without logging anything.
				Map<String, Object> given = new HashMap<>(dependencies);
				given.remove(words[i]);
				procedure.accept(given);
				expected.add("Failed to load dependency " + words[i] + " for procedure " + words[0] + "!");
				given.put(words[i], null);
				procedure.accept(given);
			}
		});
		((Logger) LibraryMod.LOGGER).removeAppender(appender);
		assertEquals(expected, warnings);
		// After all 18 calls, nothing may have changed: same booknumber, empty slot, same choice,
		// nothing shown and the screen still open.
		assertEquals(1, MapVariables.get(world).booknumber);
		assertEquals("", MapVariables.get(world).textstring);
		assertEquals(1, variables(player).bookchoose);
		assertTrue(player.shown.isEmpty());
		assertTrue(player.screenOpen);
	}
}
