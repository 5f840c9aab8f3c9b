// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundNBT;

/** The bytes of one message, the compound tag in them written through Java serialization. */
public class PacketBuffer {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public PacketBuffer func_150786_a(CompoundNBT nbt) {
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(nbt);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	public CompoundNBT func_150793_b() {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (CompoundNBT) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
