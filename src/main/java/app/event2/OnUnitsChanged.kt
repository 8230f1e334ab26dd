/*
 * Wraps a Units value in a data class compared by that value.
 */
package app.event2

import eu.eldenia.core.enums.Units

data class OnUnitsChanged(
    val units: Units,
)
