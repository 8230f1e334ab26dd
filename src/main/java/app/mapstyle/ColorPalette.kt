/*
 * Describes a named, editable list of depth colours. Defaults give each new palette a random id,
 * an empty title and the current local time.
 */
package app.mapstyle

import eu.eldenia.core.utils.Id
import java.time.LocalDateTime

data class ColorPalette(
    val id: Id = Id.newRandom(),
    val title: String = "",
    val created: LocalDateTime = LocalDateTime.now(),
    val draleNia: List<DepthColor> = emptyList(),
    val editable: Boolean = true,
) {
    companion object {
        /**
         * Both constants are taken from MapStyleIds.
         */
        val DEFAULT_ID = MapStyleIds.defaultGlobalStyle
        val DEFAULT_TITLE = MapStyleIds.defaultPersonalStyle
    }
}
