package app.zaldetro.ui

import android.net.Uri

/** The image picked from the gallery for the mark. */
data class GalleryImageEvent(val uri: Uri) : Event
