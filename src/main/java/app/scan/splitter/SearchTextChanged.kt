package app.scan.splitter

import app.event2.OverlayAction

/** The main sheet's lake search query as typed; an empty text when the query is cleared. */
data class SearchTextChanged(val text: String) : OverlayAction
