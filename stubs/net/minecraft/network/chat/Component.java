// Minecraft stand-in.
package net.minecraft.network.chat;

import net.fabricmc.loader.Knot;

public record Component(String text, boolean translatable) {
	public static Component literal(String text) { return new Component(text, false); }
	public static Component translatable(String key) { return new Component(key, true); }
	/**
	 * Keys resolve from the mods' en_us files, not from Minecraft's Language, and an unknown key
	 * gives back the key.
	 */
	public String getString() { return translatable ? Knot.LANG.getOrDefault(text, text) : text; }
}
