/*
 * Overlay action value holding one WaterId; data class equality compares only that identifier.
 */
package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterId

data class AllTrophies(
    val waterId: WaterId,
) : OverlayAction
