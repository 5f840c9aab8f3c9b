/*
 * Runs the mod outside a game. It loads the mod, prints each registered block and item, and builds
 * a server world in a new temporary folder with one server player. It then calls the screen
 * procedures in the order a user might press the buttons. Every procedure gets the same
 * dependencies map, which holds the entity, the world and a gui state containing the text field
 * under the key text:Web_Link. After each press, step prints the world's slot values and the
 * player's choice.
 */
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.quavofen.library.LibraryModVariables;
import net.quavofen.library.procedures.*;

/** Loads the mod as the host does, then presses the buttons of the mod's screens for one player. */
public class LibraryExample {
	static ServerWorld world;
	static ServerPlayerEntity player;
	static Map<String, Object> dependencies = new HashMap<>();

	public static void main(String[] args) throws Exception {
		ModLoader.load();
		ForgeRegistries.BLOCKS.getValues().forEach(block -> System.out.println("block " + block.getRegistryName()));
		ForgeRegistries.ITEMS.getValues().forEach(item -> System.out.println("item  " + item.getRegistryName()));
		// The folder starts empty, so the world's booknumber and slots start at their defaults.
		world = new MinecraftServer(Files.createTempDirectory("world").toFile()).func_241755_D_();
		player = new ServerPlayerEntity(world);
		// PlayerVariablesSyncMessage.handler copies the synced choice into this client player, so
		// it must be set before any choose step.
		Minecraft.func_71410_x().field_71439_g = new ClientPlayerEntity(new ClientWorld());
		TextFieldWidget webLink = new TextFieldWidget();
		HashMap<String, Object> guistate = new HashMap<>();
		guistate.put("text:Web_Link", webLink);
		dependencies.put("entity", player);
		dependencies.put("world", world);
		dependencies.put("guistate", guistate);

		step("UpBook", UpBookProcedure::executeProcedure);
		step("UpBook", UpBookProcedure::executeProcedure);
		step("DownBook", DownBookProcedure::executeProcedure);
		// After two ups and one down, booknumber is 1, so DoneButton should store this text in
		// slot 1, textstring. The test expects DoneButton to then reset booknumber to 0.
		webLink.func_146180_a("https://example.org/library");
		step("DoneButton", DoneButtonProcedure::executeProcedure);
		step("UpBookChoose", UpBookChooseProcedure::executeProcedure);
		step("UpBookChoose", UpBookChooseProcedure::executeProcedure);
		step("DownBookChoose", DownBookChooseProcedure::executeProcedure);
		step("Ok", OkProcedure::executeProcedure);
	}

	static void step(String button, Consumer<Map<String, Object>> procedure) {
		// Each press reopens the screen first, because the test expects DoneButton and Ok to close
		// it. The printed flag then shows whether this press closed it.
		player.screenOpen = true;
		procedure.accept(dependencies);
		LibraryModVariables.MapVariables slots = LibraryModVariables.MapVariables.get(world);
		System.out.printf("%-14s booknumber %.0f, slot 1 \"%s\", bookchoose %.0f, screen open %b, shown %s%n", button, slots.booknumber,
				slots.textstring, player.getCapability(LibraryModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).bookchoose,
				player.screenOpen, player.shown.isEmpty() ? "nothing" : player.shown.get(player.shown.size() - 1).getString());
	}
}
