/*
 * Shows a what's-new alert dialog, animated in and out, only while the given state reports it
 * visible. Dismissing it or pressing Continue calls onContinueClick, and Start calls onStartClick.
 */
package whatsnew2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.components.MaterialAlertDialog

@Composable
fun NewMissionDialogScreen(
	state: NewMissionDialogUiState = rememberNewMissionDialogUiState(),
	onContinueClick: () -> Unit,
	onStartClick: () -> Unit,
) {
	AnimatedVisibility(
		visible = state.isVisible(),
	) {
		MaterialAlertDialog(
			onDismissRequest = onContinueClick,
			confirmButton = {
				TextButton(
					onClick = onContinueClick,
				) {
					Text("Continue")
				}
			},
			dismissButton = {
				TextButton(
					onClick = onStartClick,
				) {
					Text("Start")
				}
			},
			title = { Text("What's new") },
			text = {
				Text("The mission feature replaces the tutorial.")
			},
		)
	}
}

@Composable
fun rememberNewMissionDialogUiState(): NewMissionDialogUiState = remember {
	NewMissionDialogUiState()
}
