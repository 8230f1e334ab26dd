/*
 * Holds the text slots of a dialog about missing catch details: two red button labels, buttonEnd
 * and button, plus white title and body texts. Strings and typography are read at composition time
 * from resources and MaterialTheme.
 */
package zaldetro.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppColors
import app.fishing.res.StringIds

internal object MissingCatchDetailsDialogComposables {

    /**
     * Unlike button, this label sets TextAlign.Right, which only moves the text within its own
     * width, so the effect shows only when the Text is laid out wider than its content.
     */
    val buttonEnd: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.missingCatchDetailsDialogEndButton),
            color = AppColors.colorRed,
            textAlign = TextAlign.Right,
            style = MaterialTheme.typography.button,
        )
    }

    val button: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.missingCatchDetailsDialogButton),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.button,
        )
    }

    val title: @Composable () -> Unit  = {
        Text(
            text = stringResource(StringIds.missingCatchDetailsDialogTitle),
            color = Color.White,
            style = MaterialTheme.typography.h6,
        )
    }

    val body: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.missingCatchDetailsDialogBody),
            color = Color.White,
            style = MaterialTheme.typography.body2,
        )
    }
}
