/*
 * Gives a photo's URI: the local file when it exists on disk, otherwise a remote URL built from
 * the base URL plus the segments api, file and the file id.
 */
package app.files2

import android.net.Uri
import app.files.FileInfo
import app.network2.BaseUrlSetting
import okhttp3.HttpUrl.Companion.toHttpUrl

internal fun FileInfo.buildFileUrl(): String {
    return BaseUrlSetting.resolve("https://files.example/")
        .toHttpUrl()
        .newBuilder()
        .addPathSegment("api")
        .addPathSegment("file")
        .addPathSegment(fileId)
        .build()
        .toString()
}

fun PhotoFileManager.getFileUri(fileInfo: FileInfo): Uri {
    val file = getFile(fileInfo.fileId)
    return if (file.exists())
        Uri.fromFile(file)
    else
        Uri.parse(fileInfo.buildFileUrl())
}
