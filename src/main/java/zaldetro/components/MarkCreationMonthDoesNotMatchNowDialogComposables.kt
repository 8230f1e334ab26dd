/*
 * Holds the text slots of a dialog about a mark's creation month not matching the current one: a
 * red button label, an h6 title and a body2 text. Each is a lambda created once with the object,
 * so callers pass the same instance on every recomposition.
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

internal object MarkCreationMonthDoesNotMatchNowDialogComposables {

    /**
     * Needs a RowScope receiver, so it fits only row-typed slots.
     */
    val button: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.markCreationMonthDialogButton),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.button,
        )
    }

    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.markCreationMonthDialogTitle),
            color = Color.White,
            style = MaterialTheme.typography.h6,
        )
    }

    val body: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.markCreationMonthDialogBody),
            color = Color.White,
            style = MaterialTheme.typography.body2,
        )
    }
}
