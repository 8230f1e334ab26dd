/*
 * Pairs one list header's state with the mark items shown beneath it.
 */
package app.marks

import app.filter.state.ListHeaderState

data class GroupedMarksList(
    val listHeaderState: ListHeaderState,
    val marks: List<MarkItem>,
)
