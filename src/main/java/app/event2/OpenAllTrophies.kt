/*
 * Carries a WaterId just like AllTrophies, but it does not implement OverlayAction, so overlay
 * handlers do not receive it.
 */
package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterId

data class OpenAllTrophies(
    val waterId: WaterId,
)
