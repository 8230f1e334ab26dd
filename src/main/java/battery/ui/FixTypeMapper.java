/*
 * Maps a GPS fix type to a WarningState strength level: a missing or absent fix gives None, a 2D
 * fix Weak and a 3D fix Strong.
 */
package battery.ui;

import app.boat.GpsFix;

import controlcenter.welmeno.WarningState;

import kotlin.NoWhenBranchMatchedException;

public abstract class FixTypeMapper {
    public static final WarningState toFixStrength(GpsFix fixType) {
        WarningState strength;
        // Null counts as no fix and returns None instead of failing in the switch.
        if (fixType == null) {
            strength = WarningState.None;
        } else {
            switch (fixType) {
                case NO_FIX:
                    strength = WarningState.None;
                    break;
                case FIX_2D:
                    strength = WarningState.Weak;
                    break;
                case FIX_3D:
                    strength = WarningState.Strong;
                    break;
                // Any GpsFix constant other than the three handled above throws
                // NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return strength;
    }
}
