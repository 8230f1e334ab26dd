/*
 * Wraps a WaterId as a single-field data class event compared by value.
 */
package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterId

data class OpenHowToShareTrophies(
    val waterId: WaterId,
)
