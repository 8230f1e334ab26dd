/*
 * Shows ShareTrophiesInstructionView twice, once with true and once with false, each with an empty
 * trailing lambda, stacked 16dp apart in a column.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ShareTrophiesInstructionViewKt` {

    internal val lambda_1: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            ShareTrophiesInstructionView(true) {}
            ShareTrophiesInstructionView(false) {}
        }
    }
}
