/*
 * Shows a dismissable alert whose body is the blocked-connection message passed through
 * AnnotatedTextUtils.annotate, with a single dismiss button.
 */
package connection.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.components.MaterialAlertDialog
import app.ui.AnnotatedTextUtils
import strings.StringIds

@Composable
fun BlockedDeeperConnectionDialog(onDismiss: () -> Unit) {

    // The message is annotated before the dialog is built, so the body Text gets the result of
    // annotate rather than the raw resource string.
    val attentionMessage = AnnotatedTextUtils.annotate(stringResource(StringIds.blockedConnectionMessage))

    // Both an outside dismiss request and the confirm button call onDismiss, so the caller alone
    // decides when the dialog goes away.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(
                    stringResource(StringIds.dismissButtonLabel),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        text = {
            Text(
                text = attentionMessage,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.body2
            )
        }
    )
}
