/*
 * Holds the text slots of a dialog about ineligible photos: a button label plus white title and
 * body texts. Each lambda looks up its string and typography when it is composed, so the text
 * follows the current locale and MaterialTheme.
 */
package zaldetro.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ui.theme.AppColors
import app.fishing.res.StringIds

internal object IneligiblePhotosDialogComposables {

    /**
     * The RowScope receiver means this slot can only be invoked where a row scope is the receiver;
     * the label is drawn in AppColors.colorRed.
     */
    val button: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.ineligiblePhotosDialogButton),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.button,
        )
    }

    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.ineligiblePhotosDialogTitle),
            color = Color.White,
            style = MaterialTheme.typography.h6,
        )
    }

    val body: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.ineligiblePhotosDialogBody),
            color = Color.White,
            style = MaterialTheme.typography.body2,
        )
    }
}
