package app.notification

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * @param onDismiss the function to trigger when this [NoInternetDialog] is dismissed or its
 * button is clicked
 */
@Composable
fun NoInternetDialog(onDismiss: () -> Unit) {
    // The single button and the dismiss request both call onDismiss, so every way of closing this
    // dialog runs the same handler.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                content = NoInternetDialogSingletons.textButtonLambda
            )
        },
        title = NoInternetDialogSingletons.titleLambda,
        text = NoInternetDialogSingletons.bodyLambda
    )
}
