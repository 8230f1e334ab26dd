/*
 * Pairs a file id with an input stream; @Keep stops shrinking.
 */
package eu.eldenia.app.utils.file

import androidx.annotation.Keep
import java.io.InputStream

@Keep
data class RemoteFile(
    val fileId: String,
    val inputStream: InputStream,
)
