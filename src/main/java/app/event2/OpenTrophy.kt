/*
 * Carries a Trophy plus a flag that stays false when the caller omits it.
 */
package app.event2

import eu.eldenia.features.contests.domain.entity.Trophy

data class OpenTrophy(val trophy: Trophy, val skipViewMapAction: Boolean = false)
