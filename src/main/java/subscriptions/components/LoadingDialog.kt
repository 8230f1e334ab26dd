package subscriptions.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * Shown when an order failed because the price in points changed meanwhile; the button and the
 * dismiss request both call onDismiss.
 */
@Composable
fun LoadingDialog(onDismiss: () -> Unit) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss, content = PriceChangedDialogComposables.buttonLambda) },
        title = PriceChangedDialogComposables.titleLambda,
    )
}
