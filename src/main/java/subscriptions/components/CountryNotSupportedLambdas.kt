/*
 * Holds the composable text slots for a dialog saying the country is not supported: a button label
 * and a title, each a Text that reads a string resource with the same colours and typography as
 * the consent dialog.
 */
package subscriptions.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.AppStrings

internal object CountryNotSupportedLambdas {

    /**
     * Uses the shared core dismiss string; the RowScope receiver fits the content slot of a
     * TextButton.
     */
    internal val countryButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(AppStrings.cat_core_button_dismiss),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Title text, in h6 with the onPrimary colour.
     */
    internal val countryTitleLambda: @Composable (() -> Unit) = {
        Text(
            text = stringResource(AppStrings.cat_location_text_country_not_supported),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }
}
