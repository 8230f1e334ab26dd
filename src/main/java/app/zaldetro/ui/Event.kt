package app.zaldetro.ui

/** Something the mark edit screens report to their view model: a click, a focus change, a result. */
interface Event
