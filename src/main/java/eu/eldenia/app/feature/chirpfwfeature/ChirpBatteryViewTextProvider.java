package eu.eldenia.app.feature.chirpfwfeature;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.fishdeeper.R;

/**
 * Supplies the battery-improvement dialog text for each device variant.
 */
public final class ChirpBatteryViewTextProvider {
    private final Context context;

    /**
     * Looked up on every call, so the text follows the context's current resources and locale
     * rather than a cached copy.
     */
    public final String getChirpPlusText$app_release() {
        String string2 = this.context.getString(R.string.dialog_message_battery_improvement_chirp_plus);
        Intrinsics.checkExpressionValueIsNotNull((Object)string2, (String)"context.getString(R.stri\u2026y_improvement_chirp_plus)");
        return string2;
    }

    public final String getChirpText$app_release() {
        String string2 = this.context.getString(R.string.dialog_message_battery_improvement_chirp);
        Intrinsics.checkExpressionValueIsNotNull((Object)string2, (String)"context.getString(R.stri\u2026attery_improvement_chirp)");
        return string2;
    }

    public ChirpBatteryViewTextProvider(Context context) {
        Intrinsics.checkParameterIsNotNull((Object)context, (String)"context");
        this.context = context;
    }
}
