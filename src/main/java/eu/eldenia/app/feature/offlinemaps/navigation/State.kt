/*
 * Sealed set of screen states for the offline-maps navigation view, from a titled start through
 * loading and a list to error, warning and open cases.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

import eu.eldenia.app.feature.offlinemaps.list.item.ListItem

internal sealed class State {

    data class Initial(val title: String) : State()

    object Loading : State()

    data class Loaded(val list: List<ListItem>) : State()

    object NoInternet : State()

    /**
     * Pairs the affected package id with the text for the warning.
     */
    data class MobileDataWarning(
        val packageId: String,
        val titleText: String
    ) : State()

    data class NoSpace(
        val message: String
    ) : State()

    data class Open(val packageName: String) : State()
}
