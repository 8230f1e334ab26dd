/*
 * Builds a one-button AlertDialog from a DialogData.Message and runs a no-argument callback when
 * the button is pressed.
 */
package eu.eldenia.core.presentation.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A message with one button; the button runs onButtonClick and closes the dialog.
 */
public final class InfoDialog {
    private final Context context;
    private final DialogData.Message data;
    private final Function0<Unit> onButtonClick;
    /**
     * When false, back presses and taps outside leave the dialog open, so the button is the user's
     * way to close it.
     */
    private final boolean cancelable;

    public InfoDialog(Context context, DialogData.Message data, Function0<Unit> onButtonClick, boolean cancelable) {
        this.context = context;
        this.data = data;
        this.onButtonClick = onButtonClick;
        this.cancelable = cancelable;
    }

    /**
     * Each call returns a new dialog that is not yet shown.
     */
    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(data.getTitle())
                .setMessage(data.getMessage())
                .setCancelable(cancelable)
                .setPositiveButton(data.getButton(), (dialog, which) -> onButtonClick.invoke())
                .create();
    }
}
