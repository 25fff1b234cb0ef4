/*
 * Per-player boss-kill flags, implemented on Player by a mixin.
 */
package com.lorridex.util;

public interface IPlayerBossData {
    boolean hasKilledWarden();
    void setKilledWarden(boolean value);

    boolean hasKilledWither();
    void setKilledWither(boolean value);
}
