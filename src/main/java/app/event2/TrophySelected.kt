/*
 * An overlay action that carries the picked Trophy as a whole object.
 */
package app.event2

import eu.eldenia.features.contests.domain.entity.Trophy

data class TrophySelected(val trophy: Trophy) : OverlayAction
