package eu.eldenia.app.dialog

import android.content.Context
import eu.eldenia.fishdeeper.R

/** Asks before the edits made on a screen are dropped. */
class DiscardDialog(context: Context) : ActionDialog(context, R.string.marks_title_discard_changes) {
    fun setConfirmAction(action: () -> Unit) = setPositive(R.string.button_ok, action)

    fun setCancelAction(action: () -> Unit) = setNegative(R.string.button_cancel, action)
}
