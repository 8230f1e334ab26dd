package photogallery

/**
 * What the photo gallery's view model handles: the photos to open, or a tap on the screen.
 */
sealed interface PhotoGalleryAction

/**
 * A tap on the photo or its bar: shows the toolbar when it is hidden, hides it when it is shown.
 */
data object PhotoGalleryOnTapScreen : PhotoGalleryAction
