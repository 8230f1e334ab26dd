package app.scan.splitter

import android.net.Uri
import app.components.ItemList

/**
 * Empty by default: no uri, no marks, nothing selected.
 */
data class MarkState(
    val uri: Uri? = null,
    val marks: ItemList<Any> = ItemList(emptyList()),
    val selectedMark: ListSelection = ListSelection.NoSelection,
)
