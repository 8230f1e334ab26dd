/*
 * Dialog whose content comes from the dialog_progress layout and which keeps its cancel flags in
 * its own fields through the BaseDialog accessors.
 */
package eu.eldenia.app.feature.offlinemaps.dialog;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import eu.eldenia.app.main.dialog.BaseDialog;

/**
 * Progress dialog for Offline Maps Features
 */
public final class ProgressDialog extends BaseDialog {

    /**
     * cancelable starts true and canceledOnTouchOutside starts false; the setters only store the
     * values, and applying them is up to BaseDialog.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;

    public ProgressDialog(Context context) {
        super(context, 0, 2, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public boolean getCancelable() {
        return cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public boolean getCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public int getLayoutId() {
        // Layout resource that BaseDialog uses for this dialog's content.
        return eu.eldenia.fishdeeper.R.layout.dialog_progress;
    }
}
