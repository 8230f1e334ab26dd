/*
 * Picks the localized firmware update text for a device model. The original Chirp models get one
 * fixed message. Chirp Plus 2 and Chirp 2 GPS-only get a range improvement message until a cutoff
 * time, and every other model gets the generic wait message. The string is read from resources
 * through the stored Context on each call.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import android.content.Context;

import device.DeeperModel;

import eu.eldenia.fishdeeper.R;

public final class FirmwareMessageProviderImpl implements FirmwareMessageProvider {
    public static final Companion Companion = new Companion();
    // The range improvement message is shown only before this moment (epoch millis)
    private static final long kRangeImprovementTimestamp = 1630357200000L;
    private final Context context;

    public FirmwareMessageProviderImpl(Context context) {
        this.context = context;
    }

    private final boolean getDisplayRangeImprovementMessage() {
        // The device clock is compared on every call, so the chosen message changes once the clock
        // passes the cutoff.
        return System.currentTimeMillis() < kRangeImprovementTimestamp;
    }

    private final int getChirpPlus2UpdateMessage() {
        boolean displayRangeImprovementMessage = getDisplayRangeImprovementMessage();
        if (displayRangeImprovementMessage) {
            return R.string.dialog_message_pop_up_chirp_2_plus;
        }
        return R.string.connection_message_fw_update_it_will_take_a_moment;
    }

    @Override // eu.eldenia.app.feature.connection.firmwareupdate.FirmwareMessageProvider
    public String getUpdateMessage(DeeperModel deeperModel) {
        int i;
        // Switching on a null model throws NullPointerException. Chirp 2 variants not listed here,
        // such as DEEPER_CHIRP2, fall through to the default.
        switch (deeperModel) {
            case DEEPER_CHIRP_PLUS:
            case DEEPER_CHIRP_GPS_ONLY:
            case DEEPER_CHIRP_TEMPERATURE_ONLY:
            case DEEPER_CHIRP:
                i = R.string.dialog_message_pop_up_0_6_8_chirp;
                break;
            case DEEPER_CHIRP_PLUS_2:
            case DEEPER_CHIRP2_GPS_ONLY:
                i = getChirpPlus2UpdateMessage();
                break;
            default:
                i = R.string.connection_message_fw_update_it_will_take_a_moment;
                break;
        }
        return this.context.getString(i);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
