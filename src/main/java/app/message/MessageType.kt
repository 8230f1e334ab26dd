package app.message

import app.base.IdentifiedObject
import kotlin.reflect.KClass

/** The kind of a queued message: its class, which a dismissal removes from the message list. */
typealias MessageType = KClass<out IdentifiedObject>
