/*
 * Sets a fixed test tag on a node's semantics so UI tests can find the sync button.
 */
package eu.eldenia.app.history

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal class SyncScansTestTag : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "syncScansButton"
    }

}
