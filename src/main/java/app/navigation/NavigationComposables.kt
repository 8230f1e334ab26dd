/*
 * Holds reusable Compose lambdas for the logout dialog: red button labels and white title and
 * message text, each styled from the current MaterialTheme typography.
 */
package app.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors

internal object NavigationComposables {

    /**
     * The RowScope receiver fits a button's content slot; it shows the same logout string that the
     * dialog title uses.
     */
    val logoutButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.navigation_logout),
                color = AppColors.colorRed,
                style = MaterialTheme.typography.button,
            )
        }
    /**
     * Shares the logout label's red color and button style, so both dialog actions look the same.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.button_cancel),
                color = AppColors.colorRed,
                style = MaterialTheme.typography.button,
            )
        }
    /**
     * Has no receiver, so it fits plain title or text slots; it uses h6, while the message below
     * uses body2.
     */
    val logoutTitleContent: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.navigation_logout),
                color = Color.White,
                style = MaterialTheme.typography.h6,
            )
        }
    val logoutMessageContent: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.dialog_message_logout),
                color = Color.White,
                style = MaterialTheme.typography.body2,
            )
        }
}
