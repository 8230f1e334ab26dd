package subscriptions.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * Confirms that premium was extended with points: the title and the number of months. The button
 * and the dismiss request both call onClick.
 */
@Composable
fun PremiumExtendedDialog(months: Long, onClick: () -> Unit) {
    MaterialAlertDialog(
        onDismissRequest = onClick,
        confirmButton = { TextButton(onClick, content = PremiumExtendedDialogComposables.buttonLambda) },
        title = PremiumExtendedDialogComposables.titleLambda,
        text = { Text("+$months", color = MaterialTheme.colors.onPrimary) },
    )
}
