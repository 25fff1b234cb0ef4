package com.lorridex.mixin;

import com.lorridex.util.IPlayerBossData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EndPortalBlock;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({NetherPortalBlock.class, EndPortalBlock.class})
public abstract class PortalBlockMixin {

    // Cancelling at HEAD stops vanilla portal handling for a locked player. Unlocked players and
    // non-player entities fall through to vanilla unchanged.
    @Inject(method = "entityInside", at = @At("HEAD"), cancellable = true)
    private void onEntityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean isFirstTick, CallbackInfo ci) {
        if (level.isClientSide()) return;

        if (entity instanceof ServerPlayer player) {
            IPlayerBossData data = (IPlayerBossData) player;

            // One mixin serves both portal blocks, so the instance type decides which flag
            // applies.
            boolean isNether = (Object)this instanceof NetherPortalBlock;
            boolean isEnd = (Object)this instanceof EndPortalBlock;

            boolean restricted = (isNether && !data.hasKilledWarden()) || (isEnd && !data.hasKilledWither());

            if (restricted) {
                player.sendSystemMessage(Component.translatable("message.forbidden_portals.access_denied"), true);

                // Block centre, e.g. block x 10 gives 10.5.
                double centerX = pos.getX() + 0.5D;
                double centerZ = pos.getZ() + 0.5D;

                double diffX = player.getX() - centerX;
                double diffZ = player.getZ() - centerZ;

                double targetX = centerX;
                double targetZ = centerZ;

                // A push of 1.5 from the centre lands one block past the portal block's edge.
                double offset = 1.5D;

                if (isNether) {
                    // Work out which axis the portal plane runs along from its neighbouring portal blocks,
                    // then push the player out perpendicular to that plane.
                    boolean portalAlongX = level.getBlockState(pos.east()).getBlock() instanceof NetherPortalBlock
                            || level.getBlockState(pos.west()).getBlock() instanceof NetherPortalBlock;
                    boolean portalAlongZ = level.getBlockState(pos.north()).getBlock() instanceof NetherPortalBlock
                            || level.getBlockState(pos.south()).getBlock() instanceof NetherPortalBlock;

                    // Neighbours on both axes or on none fall back to the player's offset. Ties go
                    // to Z, and a zero offset steps toward positive.
                    if (portalAlongX && !portalAlongZ) {
                        // Plane runs along X — step out on Z
                        targetZ += (diffZ >= 0 ? offset : -offset);
                    } else if (portalAlongZ && !portalAlongX) {
                        // Plane runs along Z — step out on X
                        targetX += (diffX >= 0 ? offset : -offset);
                    } else {
                        // Axis unclear — step out on the axis the player is further off-centre on
                        if (Math.abs(diffX) > Math.abs(diffZ)) {
                            targetX += (diffX >= 0 ? offset : -offset);
                        } else {
                            targetZ += (diffZ >= 0 ? offset : -offset);
                        }
                    }
                } else {
                    // End portal: step out on the axis the player is further off-centre on
                    if (Math.abs(diffX) > Math.abs(diffZ)) {
                        targetX += (diffX >= 0 ? offset : -offset);
                    } else {
                        targetZ += (diffZ >= 0 ? offset : -offset);
                    }
                }

                // Move the player just outside the portal
                player.teleportTo(targetX, player.getY(), targetZ);

                // Strip horizontal momentum, keep vertical
                Vec3 vel = player.getDeltaMovement();
                player.setDeltaMovement(0, vel.y, 0);
                // Flags the player so the zeroed velocity is sent to the client; otherwise the
                // client keeps its old momentum.
                player.hurtMarked = true;

                ci.cancel();
            }
        }
    }
}
