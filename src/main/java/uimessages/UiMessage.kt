package uimessages

import app.base.IdentifiedObject

/** A pending dialog or picker of a screen, told apart by its id until it is dismissed. */
typealias UiMessage = IdentifiedObject
