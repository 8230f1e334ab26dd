package eu.eldenia.app.history

/**
 * Where a scan is stored, which decides how it is deleted. Each variant carries no state and is
 * one shared object.
 */
sealed interface HistoryAction {

    data object EmptyAction : HistoryAction

    data object ErrorAction : HistoryAction

    data object ClearedAction : HistoryAction
}
