/*
 * Supplies the two battery-improvement message strings from the given context's resources. Each
 * getter looks its string up again on every call and keeps no cache. It throws if the lookup
 * returns null. ChirpFWUpdateViewModel_Factory hands an instance to the view model.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.fishdeeper.R;

public final class ChirpBatteryViewTextProvider {
    /**
     * Every string lookup goes through this context.
     */
    private final Context context;

    public final String getChirpPlusText$app_release() {
        String text = this.context.getString(R.string.dialog_message_battery_improvement_chirp_plus);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026y_improvement_chirp_plus)");
        return text;
    }

    public final String getChirpText$app_release() {
        String text = this.context.getString(R.string.dialog_message_battery_improvement_chirp);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(R.stri\u2026attery_improvement_chirp)");
        return text;
    }

    public ChirpBatteryViewTextProvider(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }
}
