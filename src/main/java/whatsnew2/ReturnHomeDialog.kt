/*
 * Shows a two-button alert only while the given state is visible, taking its title, text and
 * labels from ReturnHomeComposables. A dismiss outside the buttons calls onContinueClick, as the
 * continue button does. The dialog never changes the state itself, so the caller must hide it.
 */
package whatsnew2

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.components.MaterialAlertDialog

@Composable
fun ReturnHomeDialog(
    uiState: ReturnHomeDialogUiState = rememberReturnHomeDialogUiState(),
    onContinueClick: () -> Unit,
    onReturnClick: () -> Unit,
)
{
    val composables = ReturnHomeComposables
    if (uiState.isVisible()) {
        MaterialAlertDialog(
            onDismissRequest = { onContinueClick() },
            confirmButton = {
                TextButton(
                    onClick = onReturnClick,
                    content = composables.getPauseAndReturnButton(),
                )
            },
            dismissButton = {
                TextButton(
                    onClick = onContinueClick,
                    content = composables.getContinueMissionButton()
                )
            },
            title = composables.getAutopilotTitle(),
            text = composables.getCancelSubtitle(),
        )
    }
}

/**
 * remember keeps the same state object across recompositions of the caller.
 */
@Composable
fun rememberReturnHomeDialogUiState() = remember { ReturnHomeDialogUiState() }
