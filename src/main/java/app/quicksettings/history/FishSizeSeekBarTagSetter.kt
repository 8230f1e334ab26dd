/*
 * Semantics block that gives the fish size slider a test tag through Modifier.semantics in the
 * quick settings screen.
 */
package app.quicksettings.history

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

object FishSizeSeekBarTagSetter : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.testTag = "fishSizeSeekBar"
    }
}
