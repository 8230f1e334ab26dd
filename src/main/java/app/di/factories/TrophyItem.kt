/*
 * Holds the display fields of one trophy entry, identified by its TrophyId.
 */
package app.di.factories

import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.TrophyId

data class TrophyItem(
    val id: TrophyId,
    val photoUrl: PhotoUrl,
    val title: String,
    val subtitle: String,
    val username: String
)
