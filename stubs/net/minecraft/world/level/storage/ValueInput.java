// Minecraft stand-in.
package net.minecraft.world.level.storage;

import java.util.Map;

public record ValueInput(Map<?, ?> data) {
	public ValueInput childOrEmpty(String key) { return new ValueInput(data.get(key) instanceof Map<?, ?> child ? child : Map.of()); }
	public boolean getBooleanOr(String key, boolean fallback) { return data.get(key) instanceof Boolean value ? value : fallback; }
}
