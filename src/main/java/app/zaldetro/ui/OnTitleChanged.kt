package app.zaldetro.ui

/** The place edit's title field was typed in. */
data class OnTitleChanged(val title: String) : Event
