/*
 * Supplies the text slots for an add-photo dialog: a title and three button labels. Each is a
 * composable lambda that looks up its string resource and theme values when it runs. The title
 * uses onPrimary with h6 type, and the labels use secondary with button type.
 */
package brinotix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fishing.res.StringIds

internal object AddPhotoDialogComposables {
    val titleText: @Composable () -> Unit
        @Composable
        get() = {
            Text(
                text = stringResource(StringIds.addPhotoTitle),
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        }

    /**
     * The RowScope receiver matches the content parameter of Material buttons such as TextButton,
     * so this can be passed in directly.
     */
    val firstButtonText: @Composable RowScope.() -> Unit
        @Composable
        get() = {
            Text(
                text = stringResource(StringIds.addPhotoFirstButton),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.button
            )
        }

    val secondButtonText: @Composable RowScope.() -> Unit
        @Composable
        get() = {
            Text(
                text = stringResource(StringIds.addPhotoSecondButton),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.button
            )
        }

    val thirdButtonText: @Composable RowScope.() -> Unit
        @Composable
        get() = {
            Text(
                text = stringResource(StringIds.addPhotoThirdButton),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.button
            )
        }
}
