package eu.eldenia.features.marks.presentation.edit

import app.zaldetro.ui.Event

/** A photo of the mark's album was tapped. */
data class OnPhotoClicked(val photo: Album.Photo) : Event
