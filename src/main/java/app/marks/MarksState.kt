/*
 * Marks screen UI state, starting out loading with no groups and with filter and search off.
 */
package app.marks

data class MarksState(
    val loading: Boolean = true,
    val places: Boolean = false,
    val list: Boolean = false,
    val marks: List<GroupedMarksList> = emptyList(),
    val filterActive: Boolean = false,
    val filterAvailable: Boolean = false,
    val searchActive: Boolean = false,
)
