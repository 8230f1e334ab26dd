/*
 * Serves as a reflective reference to the id property of Album.Photo, read by casting the
 * receiver.
 */
package app.zaldetro.ui2

import eu.eldenia.features.marks.presentation.edit.Album
import kotlin.jvm.internal.PropertyReference1Impl

object MarkIdPropertyOne : PropertyReference1Impl(Album.Photo::class.java, "id", "getId-p6VnpNk()Ljava/lang/String;", 0) {

    /**
     * A null or non-Photo receiver fails this cast with an exception.
     */
    override fun get(receiver: Any?): Any? = (receiver as Album.Photo).id
}
