// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.world.server;

import java.io.File;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataStorage;

public class ServerWorld extends World {
	private final MinecraftServer server;
	private final DimensionSavedDataStorage savedData;

	public ServerWorld(MinecraftServer server, File worldFolder) {
		super(false);
		this.server = server;
		this.savedData = new DimensionSavedDataStorage(new File(worldFolder, "data"));
	}

	public MinecraftServer func_73046_m() {
		return server;
	}

	public DimensionSavedDataStorage func_217481_x() {
		return savedData;
	}
}
