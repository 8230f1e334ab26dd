/*
 * Supplies the title and three button labels for a delete-scan dialog: delete from cloud and
 * device, delete from device only, or cancel. Each is a composable lambda held once in an object
 * so callers reuse the same instances. It shares the title string with DeleteScanDialogSingletons
 * but has no body text.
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

object DeleteScanRemoveAndLocalDialogSingletons {
    /**
     * Both delete choices use a fixed orange, while cancel takes the theme's secondary color, so
     * only the cancel label follows the theme.
     */
    val deleteFromCloudButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.delete_scan_dialog_button_delete_from_cloud_and_device),
            color = AppColors.colorOrange,
            style = MaterialTheme.typography.button
        )
    }
    val deleteFromDeviceButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.delete_scan_dialog_button_delete_from_device_only),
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

    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete_scan_dialog_title_delete_scan),
            color = Color.White,
            style = MaterialTheme.typography.h6
        )
    }

}
