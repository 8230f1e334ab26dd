/*
 * Shows a two-button alert dialog that asks the user to accept the agreements, with all of its
 * texts taken from AgreementsConsentLambdas. The confirm button calls onPositiveClick. Both the
 * dismiss button and any dismiss request call onDismiss, so the caller handles cancelling in one
 * place.
 */
package subscriptions.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun AgreementsConsentDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit
) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositiveClick,
                content = AgreementsConsentLambdas.buttonTextLambda
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = AgreementsConsentLambdas.secondaryButtonLambda
            )
        },
        title = AgreementsConsentLambdas.titleLambda,
        text = AgreementsConsentLambdas.bodyLambda
    )
}
