/*
 * Shows an alert dialog saying premium status could not be verified, with a try-again button and a
 * cancel button. Both actions go back to the caller through its two callbacks, so the dialog keeps
 * no state of its own.
 */
package app.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import app.components.MaterialAlertDialog
import app.components.MediumText

@Composable
fun UnableVerifyPremiumDialog(
    onDismiss: () -> Unit,
    onTryAgainClick: () -> Unit,
) {
    // The title, message and both button labels are set to black rather than taken from the
    // theme's colours, so they stay black under any active theme.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onTryAgainClick,
            ) {
                MediumText(
                    text = stringResource(id = R.string.try_again),
                    style = MaterialTheme.typography.body1,
                    color = Color.Black
                )
            }
        },
        title = {
            Text(
                text = stringResource(id = R.string.unable_to_verify_title ),
                style = MaterialTheme.typography.body1,
                color = Color.Black
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.unable_to_verify_message),
                style = MaterialTheme.typography.body1,
                color = Color.Black
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                // Cancel calls the same onDismiss as a dismiss request, so both ways of closing
                // the dialog run one path.
                MediumText(
                    text = stringResource(id = R.string.cancel),
                    style = MaterialTheme.typography.body1,
                    color = Color.Black
                )
            }
        }
    )
}
