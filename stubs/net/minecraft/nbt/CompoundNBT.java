// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Saved and sent through Java serialization. */
public class CompoundNBT implements INBT, Serializable {
	/**
	 * Holds plain Doubles and Strings, where Minecraft's CompoundNBT holds INBT tag objects.
	 */
	private final Map<String, Object> tagMap = new HashMap<>();

	public void func_74780_a(String key, double value) {
		tagMap.put(key, value);
	}

	public double func_74769_h(String key) {
		Object value = tagMap.get(key);
		return value instanceof Double ? (Double) value : 0;
	}

	public void func_74778_a(String key, String value) {
		tagMap.put(key, value);
	}

	public String func_74779_i(String key) {
		Object value = tagMap.get(key);
		return value instanceof String ? (String) value : "";
	}
}
