/*
 * Builds a two-button confirmation AlertDialog from DialogData.Confirmation texts and wires each
 * button to one of two no-argument callbacks. The caller shows the dialog it gets back.
 */
package eu.eldenia.core.presentation.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A question with a positive and a negative button, each running its callback.
 */
public final class ConfirmDialog {
    private final Context context;
    private final DialogData.Confirmation data;
    private final Function0<Unit> onPositiveClick;
    private final Function0<Unit> onNegativeClick;
    /**
     * When false, back presses and taps outside do not close the dialog, so the user must pick one
     * of the buttons.
     */
    private final boolean cancelable;

    public ConfirmDialog(Context context, DialogData.Confirmation data, Function0<Unit> onPositiveClick,
                         Function0<Unit> onNegativeClick, boolean cancelable) {
        this.context = context;
        this.data = data;
        this.onPositiveClick = onPositiveClick;
        this.onNegativeClick = onNegativeClick;
        this.cancelable = cancelable;
    }

    /**
     * Each call makes a new dialog, and both buttons also dismiss it after their callback, as
     * AlertDialog buttons do.
     */
    public AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(data.getTitle())
                .setMessage(data.getMessage())
                .setCancelable(cancelable)
                .setPositiveButton(data.getPositiveButton(), (dialog, which) -> onPositiveClick.invoke())
                .setNegativeButton(data.getNegativeButton(), (dialog, which) -> onNegativeClick.invoke())
                .create();
    }
}
