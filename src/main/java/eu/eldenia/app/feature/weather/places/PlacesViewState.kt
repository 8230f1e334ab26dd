/*
 * Immutable screen state: the place list plus a loading flag.
 */
package eu.eldenia.app.feature.weather.places

import logging.Logger
import viewstate.ViewStateBase

internal data class PlacesViewState(
    val items: List<PlaceListItem> = emptyList(),
    val loading: Boolean = false,
) : ViewStateBase() {
    val isEmpty: Boolean
        get() = items.isEmpty().also { Logger.log("isEmpty called. Returned $it") }
    /**
     * True only while a load runs and the list is empty.
     */
    val isInitialLoad: Boolean
        get() = isEmpty && loading
}
