/*
 * Draws the scan history from a ScanHistoryViewModel and sends every user action back to it as a
 * HistoryEvent through dispatchAction. The list state picks a filter for the top bar's sync
 * button. The state also feeds a lazy list whose row callbacks each dispatch an event carrying the
 * clicked item's id. The pending messages are collected as state, and only the first of them gets
 * a dialog. A message's dialog answers it by dispatching an event with that message's id. The only
 * state kept here is each row's menu-open flag.
 */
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
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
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
import app.history.components.DeleteScanDialog
import app.history.components.DeleteScanRemoveAndLocalDialog
import app.history.components.PermissionDeniedDialog
import app.history.components.RenameScanDialog
import app.history3.HistoryItem
import eu.eldenia.fishdeeper.R

/**
 * The scan history: a top bar with the upload-all button, one row a stored scan, and the dialog
 * of the view model's first pending message.
 */
@Composable
internal fun ScanListScreen(viewModel: ScanHistoryViewModel) {
    // Read as it stands on each composition; of the two view model sources, only messages is
    // collected as Compose state here.
    val state = viewModel.listState
    // Collected so that adding or removing a message recomposes the screen and changes which
    // dialog, if any, is shown.
    val messages by viewModel.messages.collectAsState()
    // A running load or sync shows the spinner; otherwise the button shows when upload is enabled.
    val filter = when {
        // Checked before the upload flag, so loading = true with isUploadEnabled = true still
        // gives NoEntries.
        state.loading || state.isSyncing -> HistoryFilter.NoEntries.INSTANCE
        state.isUploadEnabled -> HistoryFilter.RecentEntries.INSTANCE
        else -> HistoryFilter.AllEntries.INSTANCE
    }
    // While loading, the title shows the state's query; once loading ends, takeIf yields null and
    // the history title string is used. The list's row callbacks are passed in order: open,
    // rename, storage-permission check and delete, each dispatching with the item's id.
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
    // Only the first pending message gets a dialog, and the next one waits until the first leaves
    // the list.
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
    // The row's own menu-open flag lives here; remember keeps it across recompositions but not
    // after the row leaves composition.
    val menuState = remember { mutableStateOf(false) }
    // The click is disabled while item.isScanActive, so a running scan's row can't be opened. The
    // padding comes after clickable, so the whole padded row takes the tap.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = !item.isScanActive, onClick = onOpen).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // None of the three icons has a content description, so accessibility services skip them.
        Image(painterResource(item.scanModeResId), contentDescription = null)
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // A non-null defaultTitle wins over title.
            Text(item.defaultTitle ?: item.title)
            // The subtitle joins the date and time, the session duration and the file size with a
            // middle dot.
            Text("${item.formattedDateTime} · ${item.sessionDuration} · ${item.sessionFileSize}")
        }
        Image(painterResource(item.deviceStatusResId), contentDescription = null)
        Image(painterResource(item.cloudStatusResId), contentDescription = null)
        Box {
            // The menu button is disabled while a sync runs. Its click action and the menu's
            // dismiss action share menuState, whose value decides whether the DropdownMenu is
            // expanded.
            IconButton(onClick = ShowDialogAction(menuState), enabled = !syncActive) { Text("⋮") }
            DropdownMenu(expanded = menuState.value, onDismissRequest = HideDialogAction(menuState)) {
                // The menu's entries get the item, the same menu state and all four row callbacks,
                // and are invoked inside the DropdownMenu's scope.
                ScanItemMenuContent(item, menuState, onOpen, onRename, onExportCsv, onDelete).run { invoke() }
            }
        }
    }
}

/**
 * Asks about one pending message in its dialog; every way of closing the dialog answers it.
 */
@Composable
private fun MessageDialog(message: HistoryAction2, dispatch: (HistoryEvent) -> Unit) {
    // Built once and shared by every branch, so each dialog's dismissal dispatches
    // OnMessageDismissed with this message's id.
    val dismiss = { dispatch(HistoryEvent.OnMessageDismissed(message.id)) }
    // Each confirm event carries message.id beside the scan id. The permanent-delete dialog's
    // neutral button dispatches the device-only delete, and the rename dialog's confirm passes the
    // entered text and is enabled by isRenameEnabled.
    when (message) {
        is HistoryAction2.DeleteScanFromDevice -> DeleteScanDialog(
            onDismiss = dismiss,
            onPositiveClick = { dispatch(HistoryEvent.DeleteScanFromDeviceConfirmed(message.scanId, message.id)) },
        )
        is HistoryAction2.DeleteScanFromCloud -> DeleteScanDialog(
            onDismiss = dismiss,
            onPositiveClick = { dispatch(HistoryEvent.DeleteScanFromCloudConfirmed(message.scanId, message.id)) },
        )
        is HistoryAction2.DeleteScanPermanently -> DeleteScanRemoveAndLocalDialog(
            onDismiss = dismiss,
            onPositiveClick = { dispatch(HistoryEvent.DeleteScanPermanentlyConfirmed(message.scanId, message.id)) },
            onNeutralClick = { dispatch(HistoryEvent.DeleteScanFromDeviceConfirmed(message.scanId, message.id)) },
        )
        is HistoryAction2.RenameScan -> RenameScanDialog(
            currentTitle = message.currentTitle,
            isConfirmEnabled = message.isRenameEnabled,
            onDismiss = dismiss,
            onPositiveClick = { dispatch(HistoryEvent.RenameConfirmed(it, message.scanId, message.id)) },
        )
        // Dismiss is matched as a single object, not by type, and it shows the permission-denied
        // dialog, whose positive button dispatches OnEditAppSettingsClicked.
        HistoryAction2.Dismiss -> PermissionDeniedDialog(
            onDismiss = dismiss,
            onPositiveClick = { dispatch(HistoryEvent.OnEditAppSettingsClicked(message.id)) },
        )
    }
}
