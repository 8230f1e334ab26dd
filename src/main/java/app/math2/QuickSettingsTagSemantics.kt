/*
 * As a (SemanticsPropertyReceiver) -> Unit singleton, it can be passed straight to
 * Modifier.semantics to set the "quickSettingsButton" test tag.
 */
package app.math2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object QuickSettingsTagSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "quickSettingsButton"
    }
}
