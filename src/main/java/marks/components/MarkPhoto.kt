/*
 * Pairs a string id with a photo Uri, compared by value.
 */
package marks.components

import android.net.Uri

data class MarkPhoto(
    val id: String,
    val uri: Uri
)
