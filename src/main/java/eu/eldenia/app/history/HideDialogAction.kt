/*
 * Hides a dialog by writing false to the visibility flag it shares.
 */
package eu.eldenia.app.history

import androidx.compose.runtime.MutableState

class HideDialogAction(private val dialogState: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        dialogState.value = false
    }
}
