/*
 * Hides the dialog through its shared flag first, and only then runs the confirm callback.
 */
package eu.eldenia.app.history

import androidx.compose.runtime.MutableState

internal class ConfirmDialogAction2(
    private val onConfirm: () -> Unit,
    private val dialogState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        dialogState.value = false
        onConfirm()
    }

}
