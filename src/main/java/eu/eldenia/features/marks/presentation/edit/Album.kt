/*
 * Immutable album state: a list of photos, each with an id, URI and remote-copy flag, and a
 * capacity that defaults to six.
 */
package eu.eldenia.features.marks.presentation.edit

import eu.eldenia.core.utils.Id

data class Album(
    val photos: List<Photo> = listOf(),
    val capacity: Int = 6
) {
    data class Photo(
        val id: Id,
        val uri: String,
        val hasRemoteCopy: Boolean
    )
}
