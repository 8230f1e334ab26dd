package eu.eldenia.app.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.progressIndicator
import app.history3.HistoryItem
import eu.eldenia.fishdeeper.R

/**
 * The scan history: a top bar with the upload-all button, one row a stored scan, and the dialog
 * of the view model's first pending message.
 */
@Composable
internal fun ScanListScreen(viewModel: ScanHistoryViewModel) {
    val state = viewModel.listState
    val messages by viewModel.messages.collectAsState()
    // A running load or sync shows the spinner; otherwise the button shows when upload is enabled.
    val filter = when {
        state.loading || state.isSyncing -> HistoryFilter.NoEntries.INSTANCE
        state.isUploadEnabled -> HistoryFilter.RecentEntries.INSTANCE
        else -> HistoryFilter.AllEntries.INSTANCE
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.query.takeIf { state.loading } ?: stringResource(R.string.navigation_history)) },
                actions = {
                    TopBarSyncButton(state) { viewModel.dispatchAction(HistoryEvent.OnRetry) }.renderState(filter)
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize().testTag("scanList"),
            content = ScanListContent(
                state,
                state.isSyncing,
                { viewModel.dispatchAction(HistoryEvent.ItemClicked(it.id)) },
                { viewModel.dispatchAction(HistoryEvent.RenameClicked(it.id)) },
                { viewModel.dispatchAction(HistoryEvent.OnCheckStoragePermission(it.id)) },
                { viewModel.dispatchAction(HistoryEvent.DeleteClicked(it.id)) },
            ),
        )
    }
    messages.firstOrNull()?.let { MessageDialog(it, viewModel::dispatchAction) }
}

/**
 * One scan's row: opening it on a click, its details and status icons, and its menu.
 */
@Composable
internal fun showScanItem(
    onOpen: () -> Unit,
    onRename: () -> Unit,
    onExportCsv: () -> Unit,
    onDelete: () -> Unit,
    item: HistoryItem,
    syncActive: Boolean,
) {
    val menuState = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = !item.isScanActive, onClick = onOpen).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(item.scanModeResId), contentDescription = null)
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(item.defaultTitle ?: item.title)
            Text("${item.formattedDateTime} · ${item.sessionDuration} · ${item.sessionFileSize}")
        }
        Image(painterResource(item.deviceStatusResId), contentDescription = null)
        Image(painterResource(item.cloudStatusResId), contentDescription = null)
        Box {
            IconButton(onClick = ShowDialogAction(menuState), enabled = !syncActive) { Text("⋮") }
            DropdownMenu(expanded = menuState.value, onDismissRequest = HideDialogAction(menuState)) {
                ScanItemMenuContent(item, menuState, onOpen, onRename, onExportCsv, onDelete).run { invoke() }
            }
        }
    }
}

/**
 * Asks about one pending message; every way of closing the dialog answers it.
 */
@Composable
private fun MessageDialog(message: HistoryAction2, dispatch: (HistoryEvent) -> Unit) {
    val dismiss = { dispatch(HistoryEvent.OnMessageDismissed(message.id)) }
    val cancel = @Composable { TextButton(onClick = dismiss) { Text(stringResource(R.string.button_cancel)) } }
    when (message) {
        is HistoryAction2.DeleteScanFromDevice -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.delete_scan_dialog_title_delete_scan)) },
            confirmButton = {
                TextButton(onClick = { dispatch(HistoryEvent.DeleteScanFromDeviceConfirmed(message.scanId, message.id)) }) {
                    Text(stringResource(R.string.delete_scan_dialog_button_delete_from_device_only))
                }
            },
            dismissButton = cancel,
        )
        is HistoryAction2.DeleteScanFromCloud -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.delete_scan_dialog_title_delete_scan)) },
            text = { Text(stringResource(R.string.delete_scan_dialog_text_delete_permanently_explanation)) },
            confirmButton = {
                TextButton(onClick = { dispatch(HistoryEvent.DeleteScanFromCloudConfirmed(message.scanId, message.id)) }) {
                    Text(stringResource(R.string.button_delete))
                }
            },
            dismissButton = cancel,
        )
        is HistoryAction2.DeleteScanPermanently -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.delete_scan_dialog_title_delete_scan)) },
            text = { Text(stringResource(R.string.delete_scan_dialog_text_delete_permanently_explanation)) },
            confirmButton = {
                TextButton(onClick = { dispatch(HistoryEvent.DeleteScanPermanentlyConfirmed(message.scanId, message.id)) }) {
                    Text(stringResource(R.string.delete_scan_dialog_button_delete_from_cloud_and_device))
                }
            },
            dismissButton = {
                TextButton(onClick = { dispatch(HistoryEvent.DeleteScanFromDeviceConfirmed(message.scanId, message.id)) }) {
                    Text(stringResource(R.string.delete_scan_dialog_button_delete_from_device_only))
                }
            },
        )
        is HistoryAction2.RenameScan -> {
            val name = remember(message) { mutableStateOf(message.currentTitle) }
            AlertDialog(
                onDismissRequest = dismiss,
                text = { TextField(name.value, { name.value = it }, enabled = message.isRenameEnabled) },
                confirmButton = {
                    TextButton(onClick = { dispatch(HistoryEvent.RenameConfirmed(name.value, message.scanId, message.id)) }) {
                        Text(stringResource(R.string.button_ok))
                    }
                },
                dismissButton = cancel,
            )
        }
        HistoryAction2.Dismiss -> AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.history_settings_deny_dialog_title)) },
            text = { Text(stringResource(R.string.history_settings_deny_dialog_body)) },
            confirmButton = {
                TextButton(onClick = { dispatch(HistoryEvent.OnEditAppSettingsClicked(message.id)) }) {
                    Text(stringResource(R.string.history_settings_deny_dialog_edit_settings_button))
                }
            },
            dismissButton = {
                TextButton(onClick = dismiss) { Text(stringResource(R.string.history_settings_deny_dialog_cancel_button)) }
            },
        )
    }
}
