/*
 * Each call converts the stored url with PhotoUrl.create and passes the result to onPhotoUrl.
 */
package app.effect

import eu.eldenia.core.utils.PhotoUrl

class PhotoUrlAction(
    private val onPhotoUrl: (PhotoUrl) -> Unit,
    private val url: String,
) : () -> Unit {

    override fun invoke() {
        onPhotoUrl.invoke(
            PhotoUrl.create(url)
        )
    }
}
