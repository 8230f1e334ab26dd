package eu.eldenia.app.mark.gallery

/** A cell of a mark's gallery: the map of its place, then its photos. */
sealed class MarkGalleryItem {
    object Map : MarkGalleryItem()

    /** index counts the photos only, from 0. */
    data class Photo(val index: Int, val photo: GalleryPhotoItem) : MarkGalleryItem()
}
