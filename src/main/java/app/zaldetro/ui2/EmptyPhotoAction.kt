/*
 * A shared no-op callback for Album.Photo values; calling it ignores the photo.
 */
package app.zaldetro.ui2

import eu.eldenia.features.marks.presentation.edit.Album

internal object EmptyPhotoAction : (Album.Photo) -> Unit {
    override fun invoke(p1: Album.Photo) {}
}
