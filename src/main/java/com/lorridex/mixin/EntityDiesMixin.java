/*
 * On the server, hooks the start of every living entity's death. When a Warden or Wither dies,
 * each server player within 50 blocks of it gets the matching boss flag set through the per-player
 * data interface, plus a one-time action-bar message. Players already flagged are skipped, so
 * repeat kills stay silent.
 */
package com.lorridex.mixin;

import com.lorridex.util.IPlayerBossData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class EntityDiesMixin {

    @Inject(method = "die", at = @At("HEAD"))
    private void onDeath(DamageSource damageSource, CallbackInfo ci) {
        // Inside a mixin, this is the patched LivingEntity at runtime, so the cast through Object
        // is needed to get a typed reference.
        LivingEntity entity = (LivingEntity)(Object)this;

        // Ensure this only runs on the server
        if (entity.level().isClientSide()) {
            return;
        }

        boolean isWarden = entity instanceof Warden;
        boolean isWither = entity instanceof WitherBoss;

        if (isWarden || isWither) {
            // Find who was nearby
            List<ServerPlayer> players = entity.level().getEntitiesOfClass(ServerPlayer.class, entity.getBoundingBox().inflate(50.0));

            for (ServerPlayer player : players) {
                // Cast the player directly to our interface
                IPlayerBossData data = (IPlayerBossData) player;

                if (isWarden && !data.hasKilledWarden()) {
                    data.setKilledWarden(true);
                    player.sendSystemMessage(Component.literal("§a§l[Forbidden Portals]§r You have defeated the Warden! The Nether is now open."), true);
                } else if (isWither && !data.hasKilledWither()) {
                    data.setKilledWither(true);
                    player.sendSystemMessage(Component.literal("§a§l[Forbidden Portals]§r You have defeated the Wither! The End is now open."), true);
                }
            }
        }
    }
}
