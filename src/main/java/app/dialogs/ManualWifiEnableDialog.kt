/*
 * Internal alert dialog whose confirm button calls onOpenWifiSettingsClicked and whose dismiss
 * button calls onDismiss. Its title, explanation and button contents come from
 * ManualWifiEnableDialogLambdas.
 */
package app.dialogs

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import app.components.MaterialAlertDialog

/**
 * The internal modifier limits callers to this module, and the composable itself takes no
 * visibility flag.
 */
@Composable
internal fun ManualWifiEnableDialog(
    onDismiss: () -> Unit,
    onOpenWifiSettingsClicked: () -> Unit,
) {
    // onDismiss serves both the cancel button and the dismiss request, so both close paths reach
    // the caller the same way.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onOpenWifiSettingsClicked,
                content = ManualWifiEnableDialogLambdas.settingsButton,
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = ManualWifiEnableDialogLambdas.cancelButton,
            )
        },
        title = ManualWifiEnableDialogLambdas.title,
        text = ManualWifiEnableDialogLambdas.explanation,
    )
}
