/*
 * Builds a one-button alert dialog whose title and button content come from
 * NoInternetDialogSingletons, while the body shows the caller's bodyText.
 */
package app.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun NoInternetConnectionDialog(
    bodyText: String,
    onDismiss: () -> Unit,
) {

    // No dismissButton is passed, and the single button calls onDismiss. Pressing the button and a
    // dismiss request therefore end in the same callback.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                content = NoInternetDialogSingletons.buttonLambda
            )
        },
        title = NoInternetDialogSingletons.titleLambda,
        text = {
            Text(
                text = bodyText,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.body2
            )
        }
    )

}
