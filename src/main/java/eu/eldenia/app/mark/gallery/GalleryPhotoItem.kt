package eu.eldenia.app.mark.gallery

/** One photo of a mark; source is the photo's file path or uri. */
data class GalleryPhotoItem(val source: String)
