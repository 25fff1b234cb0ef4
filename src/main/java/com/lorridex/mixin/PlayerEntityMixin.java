/*
 * Adds two boss-kill flags to every Player, exposed through IPlayerBossData, and stores them under
 * a LorriDexData child of the player's save data. Writing and reading run after the vanilla save
 * and load steps, and any missing entry reads back as false.
 */
package com.lorridex.mixin;

import com.lorridex.util.IPlayerBossData;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerEntityMixin implements IPlayerBossData {

    /**
     * A false default keeps both portals closed until the matching boss dies near this player.
     */
    private boolean killedWarden = false;
    private boolean killedWither = false;

    @Override
    public boolean hasKilledWarden() { return this.killedWarden; }

    @Override
    public void setKilledWarden(boolean value) { this.killedWarden = value; }

    @Override
    public boolean hasKilledWither() { return this.killedWither; }

    @Override
    public void setKilledWither(boolean value) { this.killedWither = value; }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    protected void injectAddAdditionalSaveData(ValueOutput output, CallbackInfo ci) {
        // The child and key names here must match the ones read in readAdditionalSaveData, or the
        // saved flags are lost on load.
        ValueOutput bossData = output.child("LorriDexData");
        bossData.putBoolean("KilledWarden", this.killedWarden);
        bossData.putBoolean("KilledWither", this.killedWither);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    protected void injectReadAdditionalSaveData(ValueInput input, CallbackInfo ci) {
        // childOrEmpty tolerates saves without this child, and getBooleanOr then yields false for
        // each absent key.
        ValueInput bossData = input.childOrEmpty("LorriDexData");
        this.killedWarden = bossData.getBooleanOr("KilledWarden", false);
        this.killedWither = bossData.getBooleanOr("KilledWither", false);
    }
}
