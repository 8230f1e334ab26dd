/*
 * Holds a lake's WaterId together with its name as one event value.
 */
package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterId

data class OnLakeCardOpen(
    val lakeId: WaterId,
    val lakeName: String
)
