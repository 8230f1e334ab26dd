package photogallery

/**
 * As a data class, equality compares photos, selectedIndex and title.
 */
data class OnInit(
    val photos: List<Any?>,
    val selectedIndex: Int,
    val title: String
) : FileUploadService
