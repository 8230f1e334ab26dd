/*
 * Wraps a WaterId as an OverlayAction, the same field as OpenHowToShareTrophies.
 */
package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterId

data class SeeHow(
    val waterId: WaterId,
) : OverlayAction
