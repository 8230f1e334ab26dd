package app.event2

import app.base.IdentifiedObject
import kotlin.reflect.KClass

/**
 * Removes the messages of the given types from the shown message list.
 */
class MapErrorAction(vararg val types: KClass<out IdentifiedObject>) {

    data class ShowContestRules(val agreementCode: String)
}
