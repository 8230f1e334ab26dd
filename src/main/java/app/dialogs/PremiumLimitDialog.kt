/*
 * Builds a two-button alert dialog whose title, body and both button contents come from
 * PremiumLimitDialogSingletons. The caller passes no text, only the two callbacks.
 */
package app.dialogs

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun PremiumLimitDialog(
    onDismiss: () -> Unit,
    onContactSupportClick: () -> Unit
) {

    // A dismiss request and the second button share onDismiss. onContactSupportClick fires only
    // from the first button.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onContactSupportClick,
                content = PremiumLimitDialogSingletons.confirmButtonLambda
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = PremiumLimitDialogSingletons.cancelButtonLambda
            )
        },
        title = PremiumLimitDialogSingletons.titleLambda,
        text = PremiumLimitDialogSingletons.bodyLambda
    )

}
