// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

/** Keeps each saved data in its own file name.dat of the world's data folder. */
public class DimensionSavedDataStorage {
	private final Map<String, WorldSavedData> loadedData = new HashMap<>();
	private final File folder;

	public DimensionSavedDataStorage(File folder) {
		this.folder = folder;
	}

	@SuppressWarnings("unchecked")
	public <T extends WorldSavedData> T func_215752_a(Supplier<T> defaultSupplier, String name) {
		return (T) loadedData.computeIfAbsent(name, key -> {
			T data = defaultSupplier.get();
			File file = new File(folder, key + ".dat");
			if (file.exists()) {
				// Read with Java serialization, not as compressed NBT like Minecraft; a failed
				// read throws where Minecraft logs it.
				try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
					data.func_76184_a((CompoundNBT) in.readObject());
				} catch (IOException | ClassNotFoundException e) {
					throw new IllegalStateException("Could not read " + file, e);
				}
			}
			return data;
		});
	}

	public void func_217485_a() {
		folder.mkdirs();
		for (WorldSavedData data : loadedData.values()) {
			if (data.func_76188_b()) {
				try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, data.func_195925_e() + ".dat")))) {
					out.writeObject(data.func_189551_b(new CompoundNBT()));
				} catch (IOException e) {
					// Minecraft logs a failed write instead.
					throw new UncheckedIOException(e);
				}
				data.func_76186_a(false);
			}
		}
	}
}
