/*
 * Shows a one-button alert dialog with a title and a subtitle; it keeps no visibility state of its
 * own, so the caller decides when it appears and must hide it when onDismiss fires.
 */
package app.notification

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * A dialog to convey information to the user.
 */
@Composable
fun SingleButtonDialog(
    title: String,
    subtitle: String,
    buttonText: String,
    onDismiss: () -> Unit
) {
    // Both the dismiss request and the button click call onDismiss, so closing the dialog from
    // outside and tapping the button act the same.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss
            ) {
                // The label is drawn in the secondary color, while the title and subtitle both use
                // onPrimary with the h6 style.
                Text(
                    text = buttonText,
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onPrimary
            )
        },
        text = {
            Text(
                text = subtitle,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        }
    )
}
