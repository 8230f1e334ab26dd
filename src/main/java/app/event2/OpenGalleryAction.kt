package app.event2

import eu.eldenia.features.marks.presentation.GalleryDetails

/** Opens the photo gallery on a mark's photos. */
data class OpenGalleryAction(val galleryDetails: GalleryDetails)
