// Minecraft stand-in.
package net.minecraft.world.level.storage;

import java.util.*;

public class ValueOutput {
	public final Map<String, Object> data = new HashMap<>();

	public ValueOutput child(String key) {
		ValueOutput child = new ValueOutput();
		data.put(key, child.data);
		return child;
	}

	public void putBoolean(String key, boolean value) { data.put(key, value); }
}
