/*
 * Supplies the title, message and two button labels for a premium-limit prompt as composable
 * lambdas, each created once when the object is first used. Text shown on the dialog surface uses
 * onPrimary, while button labels use the secondary color.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

object PremiumLimitDialogSingletons {

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.premium_title_limit_reached),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    /**
     * Body2 keeps the longer support message smaller than the h6 title above it.
     */
    val bodyLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.premium_message_to_resolve_issue_contact_customer_support),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * It has the same RowScope shape as the cancel label, so both can fill the same kind of button
     * slot.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_button_contact_support),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
}
