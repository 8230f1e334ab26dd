/*
 * An ActionDialog with a fixed title whose Delete and Cancel buttons run the given actions; call
 * the setters before create.
 */
package eu.eldenia.app.dialog

import android.content.Context
import eu.eldenia.fishdeeper.R

/** Asks before a mark is deleted. */
class DeleteMarkDialog(context: Context) : ActionDialog(context, R.string.marks_title_delete_mark) {
    fun setConfirmAction(action: () -> Unit) = setPositive(R.string.button_delete, action)

    fun setCancelAction(action: () -> Unit) = setNegative(R.string.button_cancel, action)
}
