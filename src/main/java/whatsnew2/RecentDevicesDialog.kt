/*
 * Shows a modal dialog listing recent devices, and draws nothing while the RecentDevicesUiState is
 * hidden. RecentDevicesDialog checks visibility first. ShowDialogImpl puts the content in a
 * rounded card inside a Dialog, and ShowDialogContent draws a header and a lazy list keyed by each
 * device's mac. Tapping a row calls onDeviceClick and then hides the state, which clears the list
 * and removes the dialog on the next recomposition.
 */
package whatsnew2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.components.ComponentListHeaderDoubleActionText
import app.components.ListItemText
import app.device5.Device
import app.device5.hasMatchingName
import eu.eldenia.fishdeeper.R

@Composable
fun RecentDevicesDialog(
    state: RecentDevicesUiState = rememberRecentDevicesUiState(),
    onDeviceClick: (Device) -> Unit = { },
    onDismiss: () -> Unit = { },
) {

    // Reading isVisible subscribes this composable to the state, so a later show() call recomposes
    // it and opens the dialog.
    if (!state.isVisible) return

    ShowDialogImpl(state, onDeviceClick, onDismiss)
}

@Composable
private fun ShowDialogImpl(
    state: RecentDevicesUiState,
    onDeviceClick: (Device) -> Unit,
    onDismiss: () -> Unit,
) {
    // A dismiss request only calls onDismiss and never hides the state, so the caller must call
    // hide() or the dialog stays open.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(24.dp),
            elevation = 8.dp,
        ) {
            ShowDialogContent(state, onDeviceClick)
        }
    }
}

@Composable
private fun ShowDialogContent(
    state: RecentDevicesUiState,
    onDeviceClick: (Device) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,) {

        ComponentListHeaderDoubleActionText(
            text = stringResource(R.string.sheet_title_recent_devices),
        )

        LazyColumn {
            val list = state.devices
            items(
                count = list.size,
                key = { i -> list[i].mac }
            ) { i ->
                val e = list[i]
                ListItemText(
                    title = e.name,
                    icon = getDeviceIcon(e),
                    onClick = {
                        onDeviceClick(e)
                        state.hide()
                    }
                )
            }
        }
    }
}

private fun getDeviceIcon(e: Device): Int {
    // A device whose hasMatchingName is true gets the drone icon, and every other device gets the
    // sonar icon.
    return if (e.hasMatchingName) R.drawable.ic_glyphs_general_drone_24dp
    else R.drawable.ic_glyphs_general_sonar_24dp
}

@Composable
fun rememberRecentDevicesUiState(): RecentDevicesUiState {

    // remember keeps one instance across recompositions, so the default state is not reset on each
    // redraw.
    return remember {
        RecentDevicesUiState()
    }
}
