/*
 * Builds a two-button alert dialog about connecting to a named device. The title and button
 * contents come from PreviouslyConnectedGadgetDialogSingletons, and only the body depends on the
 * caller, through deviceName.
 */
package app.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.components.MaterialAlertDialog
import eu.eldenia.fishdeeper.R

/**
 * onDismiss serves both the dismiss request and the second button, while onConnectClick is reached
 * only through the first button.
 */
@Composable
fun ConfirmInitiateConnectionWithDevice(
    onDismiss: () -> Unit,
    onConnectClick: () -> Unit,
    deviceName: String,
) {

    // The body passes the resolved dialog_message_previously_connected text to String.format with
    // deviceName as its only argument. The resource needs a matching string specifier for the name
    // to appear.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConnectClick,
                content = PreviouslyConnectedGadgetDialogSingletons.buttonLambda
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = PreviouslyConnectedGadgetDialogSingletons.cancelButtonLambda
            )
        },
        title = PreviouslyConnectedGadgetDialogSingletons.titleLambda,
        text = {
            Text(
                text = String.format(
                    stringResource(id = R.string.dialog_message_previously_connected),
                    deviceName
                ),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.body2
            )
        }
    )

}
