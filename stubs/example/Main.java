// Example, not part of the mod: plays the server's part.
package example;

import net.fabricmc.loader.Knot;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public class Main {
	public static void main(String[] args) throws Exception {
		Knot.launch();
		Level level = new Level(false);
		level.setBlock(new BlockPos(0, 0, 0), new BlockState(new NetherPortalBlock()));
		level.setBlock(new BlockPos(5, 0, 0), new BlockState(new EndPortalBlock()));
		ServerPlayer player = new ServerPlayer(level);
		level.addFreshEntity(player);
		walk(player);
		new Warden(level).die(new DamageSource());
		System.out.println("A Warden dies nearby: " + player.shown);
		walk(player);
		ValueOutput save = new ValueOutput();
		player.saveWithoutId(save);
		player = new ServerPlayer(level);
		player.load(new ValueInput(save.data));
		System.out.println("Saved " + save.data + ", loaded into a new player");
		walk(player);
	}

	static void walk(ServerPlayer player) {
		for (int x : new int[] {0, 5}) {
			player.portal = null;
			player.teleportTo(x + 0.5, 0, 0.3);
			player.tick();
			System.out.println((x == 0 ? "Nether" : "End") + " portal: " + (player.portal != null ? "passes" : "kept out at "
					+ player.getX() + " " + player.getZ() + ": " + player.shown));
			player.shown.clear();
		}
	}
}
