/*
 * Predicate that keeps only photos absent from the given album's photo list.
 */
package app.zaldetro.ui2

import eu.eldenia.features.marks.presentation.edit.Album
import kotlin.jvm.internal.Lambda

class NotInSelectedFilter(private val album: Album) : Lambda<Boolean>(1), (Album.Photo) -> Boolean {

    /**
     * Membership is judged by equals, so an empty album accepts every photo.
     */
    override fun invoke(photo: Album.Photo): Boolean = !album.photos.contains(photo)
}
