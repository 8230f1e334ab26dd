/*
 * Sealed screen states for the offline-maps root view: initial, loading, empty, a loaded item
 * list, or opening a named package.
 */
package eu.eldenia.app.feature.offlinemaps.root

import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

internal sealed class State {

    object Initial : State()

    object Loading : State()

    object Empty : State()

    data class Loaded(
        val list: List<ListItem>
    ) : State()

    data class Open(val packageName: String) : State()
}
