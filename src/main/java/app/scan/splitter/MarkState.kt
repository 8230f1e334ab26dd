/*
 * Keeps mark state as one value, starting with no Uri, an empty mark list and ListSelection.None.
 */
package app.scan.splitter

import android.net.Uri
import app.components.ItemList

data class MarkState(
    val uri: Uri? = null,
    val marks: ItemList = ItemList(emptyList<Any>()),
    val selectedMark: ListSelection = ListSelection.None,
)
