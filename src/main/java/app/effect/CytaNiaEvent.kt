/*
 * Sealed event set for the trophy screen: initialization with a Trophy, a photo tap, a catch
 * report and a thumbs-up.
 */
package app.effect

import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.Trophy

sealed interface CytaNiaEvent {
    data class OnInit(val entry: Trophy) : CytaNiaEvent
    data class OnPhotoClick(val photoUrl: PhotoUrl) : CytaNiaEvent
    data object OnReportCatch : CytaNiaEvent
    data object OnThumbUp : CytaNiaEvent
}
