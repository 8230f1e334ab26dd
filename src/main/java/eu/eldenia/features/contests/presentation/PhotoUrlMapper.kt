package eu.eldenia.features.contests.presentation

import eu.eldenia.core.utils.PhotoUrl
import lq.o_2
import okhttp3.HttpUrl.Companion.toHttpUrl
import s.d_2
import u.k_2
import v.b_2
import v.c

internal object PhotoUrlMapper : d_2<PhotoUrl, String> {
    override fun a(data: PhotoUrl, options: k_2): String {
        // toHttpUrl throws IllegalArgumentException when the value is not a valid http or https
        // URL.
        return data.value.toHttpUrl()
            .newBuilder()
            .apply {
                if (!b_2.b(options.o())) {
                    val photoSize = o_2.f(
                        (options.o().d() as c.a_2).a,
                        (options.o().c() as c.a_2).a
                    ).toString()
                    // The same size string is appended twice, giving a path ending in size/size.
                    addPathSegment(photoSize)
                        .addPathSegment(photoSize)
                }
            }
            .build()
            .toString()
    }
}
