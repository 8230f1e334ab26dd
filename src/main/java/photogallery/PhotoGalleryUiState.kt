/*
 * Immutable screen state: title, toolbar visibility, pager photos and selection.
 */
package photogallery

import photogallery2.PhotoPagerState

data class PhotoGalleryUiState(
    val title: String = "",
    val toolbarVisible: Boolean = true,
    val pagerState: PhotoPagerState = PhotoPagerState(),
)
