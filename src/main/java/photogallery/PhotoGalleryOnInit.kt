/*
 * Opens the photo gallery with its photos, starting index and title.
 */
package photogallery

import eu.eldenia.core.utils.PhotoUrl

data class PhotoGalleryOnInit(
    val photos: List<PhotoUrl>,
    val selectedIndex: Int,
    val title: String
) : PhotoGalleryAction
