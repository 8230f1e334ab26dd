/*
 * Builds the entries of one history item's dropdown menu inside a column: a download entry only
 * when the item is not available locally, a fixed second entry, a CSV export entry only when its
 * flag is set, and a fixed last entry. Each entry runs its own callback and then sets the shared
 * Boolean state to false, so one state value is cleared by whichever entry is clicked.
 */
package eu.eldenia.app.history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.history3.HistoryItem
import scanlist.ScanMenuItemContents

/**
 * The state passed in is written by every entry after its callback, so the caller owns it and
 * decides what false means for the menu.
 */
class ScanItemMenuContent(
    val historyItem: HistoryItem,
    private val state: MutableState<Boolean>,
    private val onDownloadClick: () -> Unit,
    private val onSecondItemClick: () -> Unit,
    private val onExportCsvClick: () -> Unit,
    private val onLastItemClick: () -> Unit,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // With isAvailableLocally true the menu has three or two entries; with it false, four or
        // three, depending on isCSVOptionVisible.
        if(historyItem.isAvailableLocally.not()) {
            val contents = ScanMenuItemContents;
            // remember is keyed on state and the callback, so the wrapping lambda is rebuilt only
            // when one of them changes; the callback runs before the state is cleared.
            DropdownMenuItem(onClick = remember(state, onDownloadClick) { { onDownloadClick(); state.value = false } }, content = contents.downloadContent())
        }

        val contents = ScanMenuItemContents;
        DropdownMenuItem(onClick = remember(state, onSecondItemClick) { { onSecondItemClick(); state.value = false } } , content = contents.secondItemContent())
        if (historyItem.isCSVOptionVisible) {
            val contents = ScanMenuItemContents;
            DropdownMenuItem(onClick = remember(state, onExportCsvClick) { { onExportCsvClick(); state.value = false } }, content = contents.exportCsvContent())
        }
        val menuContents = ScanMenuItemContents;
        DropdownMenuItem(onClick = remember(state, onLastItemClick) { { onLastItemClick(); state.value = false } }, content = menuContents.lastItemContent())
    }

}
