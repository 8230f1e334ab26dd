/*
 * Predicate that keeps only photos absent from the given album's photo list.
 */
package app.zaldetro.ui2

import eu.eldenia.features.marks.presentation.edit.Album
import kotlin.jvm.internal.Lambda

class NotInSelectedFilterTwo(private val album: Album) : Lambda<Boolean>(1), (Album.Photo) -> Boolean {

    /**
     * An empty album's photo list makes this return true for every photo.
     */
    override fun invoke(photo: Album.Photo): Boolean = !album.photos.contains(photo)
}
