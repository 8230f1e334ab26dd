package marks.gallery

/**
 * What the gallery's toolbar shows: the mark's title and its formatted date and time.
 */
internal data class GalleryToolbarData(
    val title: String,
    val dateTime: String
)
