// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	public final List<String> shown = new ArrayList<>();

	public ServerPlayer(Level level) { super(level); }

	/**
	 * Records the text in shown instead of sending it to the client, and ignores overlay.
	 */
	public void sendSystemMessage(Component message, boolean overlay) { shown.add(message.getString()); }
}
