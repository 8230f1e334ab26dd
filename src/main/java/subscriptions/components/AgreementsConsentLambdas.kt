/*
 * Holds the composable text slots for the agreements consent dialog: two button labels, a title
 * and a body, each a Text that reads a string resource. The button labels use the secondary colour
 * and button typography, while the title and body use the onPrimary colour.
 */
package subscriptions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.AppStrings

internal object AgreementsConsentLambdas {

    /**
     * Label for the confirm button; its RowScope receiver matches the content slot of TextButton.
     */
    internal val buttonTextLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(AppStrings.cat_deeper_button_agreements_consent_accept),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Label for the cancel button, styled the same way as the confirm label.
     */
    internal val secondaryButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(AppStrings.cat_deeper_button_agreements_consent_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    internal val titleLambda: @Composable (() -> Unit) = {
        Text(
            text = stringResource(AppStrings.cat_deeper_text_agreements_consent_title),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * Body text shown under the title, in the smaller body2 style.
     */
    internal val bodyLambda: @Composable (() -> Unit) = {
        Text(
            text = stringResource(AppStrings.cat_deeper_text_agreements_consent_body),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}
