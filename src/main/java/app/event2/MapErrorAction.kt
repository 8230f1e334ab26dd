package app.event2

import kotlin.reflect.KClass

/**
 * Removes the messages of the given types from the shown message list.
 */
class MapErrorAction(vararg val types: KClass<*>) {

    data class ShowContestRules(val agreementCode: String)
}
