/*
 * Holds the fixed composable content of a permission-denied dialog: two button labels for RowScope
 * button slots, and a title and a body for plain slots. Because they are object fields, each
 * lambda is created once and reused on every recomposition, while stringResource still resolves
 * the text at composition.
 */
package app.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R
import ui.theme.colorOrange

internal object PermissionDeniedDialogSingletons {

    val editSettingsButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.connection_button_edit_app_settings),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Uses colorOrange rather than the theme secondary color that the edit settings label uses.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_cancel),
            color = colorOrange,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Reuses the edit settings button string as the title, drawn in white.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.connection_button_edit_app_settings),
            color = Color.White,
            style = MaterialTheme.typography.h6
        )
    }

    val bodyLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.marks_description_camera_denied),
            color = Color.White,
            style = MaterialTheme.typography.body2
        )
    }
}
