/*
 * A titled dialog without a message whose OK and Cancel buttons run the actions passed to the two
 * setters.
 */
package eu.eldenia.app.dialog

import android.content.Context
import androidx.annotation.StringRes
import eu.eldenia.fishdeeper.R

/** A yes-or-no question: confirm or cancel. */
class ConfirmDialog(context: Context, @StringRes title: Int) : ActionDialog(context, title) {
    fun setConfirmAction(action: () -> Unit) = setPositive(R.string.button_ok, action)

    fun setCancelAction(action: () -> Unit) = setNegative(R.string.button_cancel, action)
}
