/*
 * Immutable input for PhotoPagerScreen: the photo URLs to page through and the page to show.
 */
package photogallery2

import eu.eldenia.core.utils.PhotoUrl

data class PhotoPagerState(
    val photos: List<PhotoUrl> = emptyList(),
    val selectedIndex: Int = 0
)
