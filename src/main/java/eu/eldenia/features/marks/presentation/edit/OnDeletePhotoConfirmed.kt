/*
 * Event pairing the photo to delete with a message id.
 */
package eu.eldenia.features.marks.presentation.edit

import app.zaldetro.ui.Event

data class OnDeletePhotoConfirmed(
    val photo: Album.Photo,
    val messageId: Long
) : Event
