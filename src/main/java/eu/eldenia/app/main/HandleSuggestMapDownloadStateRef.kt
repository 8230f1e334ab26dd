/*
 * Wraps the activity as a callback that forwards each map download suggestion state to
 * handleSuggestMapDownloadState.
 */
package eu.eldenia.app.main

import eu.eldenia.app.main.data.MapDownloadSuggestion.MapDownloadSuggestionState

internal class HandleSuggestMapDownloadStateRef(private val receiver: MainSonarActivity) : (MapDownloadSuggestionState) -> Unit {

    override fun invoke(p0: MapDownloadSuggestionState) {
        receiver.handleSuggestMapDownloadState(p0)
    }
}
