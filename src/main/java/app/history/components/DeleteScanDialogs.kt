/*
 * Shows a titled delete-scan alert with three stacked actions, each forwarding to one
 * caller-supplied callback.
 */
package app.history.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * Holds no state, so the caller controls visibility and must hide the dialog in every callback.
 */
@Composable
internal fun DeleteScanRemoveAndLocalDialog(
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
    onNeutralClick: () -> Unit,
) {
    // The buttons slot uses a Column instead of a row, so the actions stack vertically,
    // end-aligned with 16 dp end and bottom inset.
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End,
            ) {
                TextButton(onPositiveClick) { Text(text = stringResource(R.string.delete_scan_also_from_cloud)) }
                TextButton(onNeutralClick) { Text(text = stringResource(R.string.delete_scan_only_from_device)) }
                // Cancel reuses onDismiss, so it and tapping outside reach the caller identically.
                TextButton(onDismiss) { Text(text = stringResource(R.string.delete_scan_cancel)) }
            }
        },
        title = { Text(text = stringResource(R.string.delete_scan_title)) },
    )
}
