/*
 * Supplies the button, title and message slots for a dialog saying premium status could not be
 * verified. Each is built once in an object, so callers always receive the same lambda instances.
 * Strings resolve through stringResource when the lambda is composed.
 */
package app.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

internal object UnableVerifyPremiumDialogSingletons {
    /**
     * The buttons take RowScope receivers to fit TextButton content and use the secondary colour,
     * while the title and message below are plain lambdas in onPrimary.
     */
    val tryAgainButtonLambda: @Composable() (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.premium_dialog_button_try_again),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
    val cancelButtonLambda: @Composable() (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
    val unableToVerifyTitleLambda: @Composable() (() -> Unit) = {
        Text(
            stringResource(R.string.premium_dialog_title_unable_to_verify),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }
    /**
     * The body2 style sets the message apart from the h6 title.
     */
    val unableToVerifyMessageLambda: @Composable() (() -> Unit) = {
        Text(
            stringResource(R.string.premium_dialog_message_unable_to_verify),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }
}
