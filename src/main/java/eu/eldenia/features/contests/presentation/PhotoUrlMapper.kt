/*
 * Turns a PhotoUrl into the URL string Coil fetches, appending the requested pixel size twice as
 * path segments unless the original size is asked for.
 */
package eu.eldenia.features.contests.presentation

import eu.eldenia.core.utils.PhotoUrl
import coil.map.Mapper
import coil.request.Options
import coil.size.isOriginal
import coil.size.pxOrElse
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object PhotoUrlMapper : Mapper<PhotoUrl, String> {
    override fun map(data: PhotoUrl, options: Options): String {
        return data.value.toHttpUrl()
            .newBuilder()
            .apply {
                if (!options.size.isOriginal) {
                    // The larger dimension wins and an undefined one counts as 0, so a 300 by 200
                    // request appends /300/300.
                    val photoSize = options.size.width.pxOrElse { 0 }.coerceAtLeast(
                        options.size.height.pxOrElse { 0 }
                    ).toString()
                    addPathSegment(photoSize)
                        .addPathSegment(photoSize)
                }
            }
            .build()
            .toString()
    }
}
