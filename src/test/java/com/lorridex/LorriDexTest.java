package com.lorridex;

import static org.junit.jupiter.api.Assertions.*;

import com.lorridex.util.IPlayerBossData;
import java.io.*;
import java.util.*;
import net.fabricmc.loader.Knot;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;
import org.junit.jupiter.api.Test;

class LorriDexTest {
	Level level = new Level(false);
	ServerPlayer player = new ServerPlayer(level);
	/**
	 * The cast works only once the mixins have added IPlayerBossData to ServerPlayer, which does
	 * not declare it itself.
	 */
	IPlayerBossData data = (IPlayerBossData) player;

	static void put(Level level, Block block, int... xz) {
		for (int i = 0; i < xz.length; i += 2) level.setBlock(new BlockPos(xz[i], 0, xz[i + 1]), new BlockState(block));
	}

	static String step(Entity e, double x, double z) {
		e.teleportTo(x, 0, z);
		e.tick();
		return e.getX() + " " + e.getZ();
	}

	static void kill(LivingEntity boss, double x) {
		boss.teleportTo(x, 0, 0);
		boss.die(new DamageSource());
	}

	@Test
	void start() throws Exception {
		PrintStream err = System.err;
		var out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out));
		Knot.launch();
		System.setErr(err);
		assertTrue(out.toString().contains("Forbidden Portals initialized! Dimensions are locked."));
	}

	@Test
	void portalLock() {
		put(level, new NetherPortalBlock(), 0, 0, 1, 0);
		put(level, new EndPortalBlock(), 5, 0);
		player.setDeltaMovement(1, 2, 3);
		// In the portal at 0,0 the player lands at z 2.0, and in the end portal at 5,0 it lands at
		// x 7.0 with z centred from 0.6 to 0.5.
		assertEquals("0.5 2.0", step(player, 0.5, 0.7));
		assertEquals("7.0 0.5", step(player, 5.9, 0.6));
		// The velocity 1,2,3 becomes 0,2,0, so only the vertical part is kept.
		var v = player.getDeltaMovement();
		assertEquals("0.0 2.0 0.0", v.x + " " + v.y + " " + v.z);
		assertTrue(player.hurtMarked);
		assertNull(player.portal);
		String denied = Knot.LANG.get("message.forbidden_portals.access_denied");
		assertEquals(List.of(denied, denied), player.shown);
	}

	@Test
	void portalRules() {
		Level client = new Level(true);
		put(client, new EndPortalBlock(), 0, 0);
		put(level, new NetherPortalBlock(), 0, 0, 5, 0, 5, 1);
		for (Entity e : List.of(new Warden(level), new ServerPlayer(client))) {
			step(e, 0.5, 0.5);
			assertNotNull(e.portal);
		}
		// With portals at both 5,0 and 5,1, the player is sent west to x 4.0.
		assertEquals("4.0 0.5", step(player, 5.3, 0.4));
		assertEquals("0.5 2.0", step(player, 0.5, 0.5));
	}

	@Test
	void bossKillUnlock() {
		level.addFreshEntity(player);
		put(level, new NetherPortalBlock(), 0, 0);
		kill(new Warden(level), 50);
		assertEquals(List.of("§a§l[Forbidden Portals]§r You have defeated the Warden! The Nether is now open."), player.shown);
		step(player, 0.5, 0.5);
		assertNotNull(player.portal);
	}

	@Test
	void unlockRules() {
		level.addFreshEntity(player);
		// A Warden at x 51 is too far away to count, a dead player never counts, and the second
		// Wither adds no message.
		kill(new Warden(level), 51);
		kill(new ServerPlayer(level), 0);
		kill(new WitherBoss(level), 0);
		kill(new WitherBoss(level), 0);
		assertFalse(data.hasKilledWarden());
		assertTrue(data.hasKilledWither());
		assertEquals(1, player.shown.size());
	}

	@Test
	void progressKept() {
		data.setKilledWarden(true);
		ValueOutput save = new ValueOutput();
		player.saveWithoutId(save);
		player = new ServerPlayer(level);
		data = (IPlayerBossData) player;
		player.load(new ValueInput(save.data));
		assertTrue(data.hasKilledWarden() && !data.hasKilledWither());
		// Data that lacks the mod's entries loads as false, not as the earlier value.
		player.load(new ValueInput(Map.of()));
		assertFalse(data.hasKilledWarden());
	}
}
