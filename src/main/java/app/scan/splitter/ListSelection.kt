/*
 * Models a list selection as none, one id, or several ids.
 */
package app.scan.splitter

sealed interface ListSelection {
    data object None : ListSelection
    data class Single(val id: String) : ListSelection
    data class Multiple(val idList: List<String>) : ListSelection
}
