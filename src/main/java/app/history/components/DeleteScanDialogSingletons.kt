/*
 * Holds the texts of a delete-scan confirmation dialog as composable lambdas stored once in an
 * object, so every caller reuses the same lambda instances. The button lambdas take a RowScope
 * receiver to fit row-based button content slots. The title and body are plain composables.
 */
package app.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors

object DeleteScanDialogSingletons {

    /**
     * Strings and theme values are read when the lambda runs inside composition, not when the
     * object is created, so changes to locale and theme still apply.
     */
    val deleteButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_delete),
            color = AppColors.colorOrange,
            style = MaterialTheme.typography.button
        )
    }
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.button_cancel),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Title and body use a fixed white color rather than a theme color.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete_scan_dialog_title_delete_scan),
            color = Color.White,
            style = MaterialTheme.typography.h6
        )
    }
    val bodyLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.delete_scan_dialog_text_delete_permanently_explanation),
            color = Color.White,
            style = MaterialTheme.typography.body2
        )
    }


}
