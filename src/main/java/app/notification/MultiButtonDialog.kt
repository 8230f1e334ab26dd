package app.notification

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * @param title the title to show for this [MultiButtonDialog]
 * @param subtitle the subtitle to show for this [MultiButtonDialog]
 * @param dismissButtonText The text to display for the dismiss button
 * @param confirmButtonText The text to display for the confirm button
 * @param onDismiss the function to trigger when the dismiss button is clicked or when this
 * [MultiButtonDialog] is dismissed
 * @param onPositiveClick the function to trigger when the positive button is clicked
 */
@Composable
fun MultiButtonDialog(
    title: String,
    subtitle: String,
    dismissButtonText: String,
    confirmButtonText: String,
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // onDismiss is used both as the dismiss request and as the dismiss button's click handler, so
    // callers must expect it from either path.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositiveClick
            ) {
                // Both buttons share the secondary color and button style, so neither one stands
                // out from the other.
                Text(
                    text = confirmButtonText,
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(
                    text = dismissButtonText,
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        },
        text = {
            Text(
                text = subtitle,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.body2
            )
        }
    )
}
