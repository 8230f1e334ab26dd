/*
 * Builds an AlertDialog from a title, an optional message and the answers subclasses register
 * through the protected setters. Each setter fills a fixed slot, and create reads the slots at
 * that moment, so answers must be set before it is called. Setting a slot again replaces the
 * earlier answer.
 */
package eu.eldenia.app.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A question with up to three answers; each answer's action runs when it is tapped. An answer
 * whose action isn't set isn't shown.
 */
open class ActionDialog(
    private val context: Context,
    @StringRes private val title: Int,
    @StringRes private val message: Int? = null,
) {
    /**
     * Slot 0 is positive, 1 negative and 2 neutral; a null slot means no button of that kind.
     */
    private val answers = arrayOfNulls<Pair<Int, () -> Unit>>(3)

    protected fun setPositive(@StringRes text: Int, action: () -> Unit) { answers[0] = text to action }

    protected fun setNegative(@StringRes text: Int, action: () -> Unit) { answers[1] = text to action }

    protected fun setNeutral(@StringRes text: Int, action: () -> Unit) { answers[2] = text to action }

    fun create(): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title)
        message?.let { builder.setMessage(it) }
        answers[0]?.let { (text, action) -> builder.setPositiveButton(text) { _, _ -> action() } }
        answers[1]?.let { (text, action) -> builder.setNegativeButton(text) { _, _ -> action() } }
        answers[2]?.let { (text, action) -> builder.setNeutralButton(text) { _, _ -> action() } }
        return builder.create()
    }
}
