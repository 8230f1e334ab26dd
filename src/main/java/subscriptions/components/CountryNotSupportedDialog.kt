/*
 * Builds a MaterialAlertDialog whose title and single button content come from
 * CountryNotSupportedLambdas; both its dismiss request and that button call onDismiss.
 */
package subscriptions.components

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

@Composable
fun CountryNotSupportedDialog(onDismiss: () -> Unit) {
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss, content = CountryNotSupportedLambdas.countryButtonLambda) },
        title = CountryNotSupportedLambdas.countryTitleLambda,
    )
}
