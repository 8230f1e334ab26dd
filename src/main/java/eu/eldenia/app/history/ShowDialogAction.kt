/*
 * Shows a dialog by setting the visibility flag it shares to true.
 */
package eu.eldenia.app.history

import androidx.compose.runtime.MutableState

class ShowDialogAction(private val dialogState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        dialogState.value = true
    }

}
