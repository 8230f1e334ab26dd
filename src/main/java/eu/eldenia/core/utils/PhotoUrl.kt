/*
 * Inline serializable string wrapper whose only public factory, create, stores the value
 * unchanged.
 */
package eu.eldenia.core.utils

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class PhotoUrl private constructor(val value: String)
{
    companion object {
        fun create(value: String): PhotoUrl = PhotoUrl(value)
    }
}
