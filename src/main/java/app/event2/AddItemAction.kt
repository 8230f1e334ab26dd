package app.event2

import app.base.IdentifiedObject

/** Adds an entry to the scan screen's message list. */
data class AddItemAction(val item: IdentifiedObject)
