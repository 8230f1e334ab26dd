package app.packages2

import app.network2.BaseUrlSetting
import java.io.File

class HttpPackageZipDownloader(private val downloadFile: FileDownloader) : PackageZipDownloader {
    override fun download(`package`: String, targetDirectory: File): Boolean {
        return try {
            val tempFile = File.createTempFile("tmp", null, targetDirectory)
            val url = buildZipUrl(`package`)
            val success = downloadFile.download(url, tempFile)

            success && tempFile.renameTo(targetDirectory.resolve("$`package`.zip"))
        } catch (_: Exception) {
            false
        }
    }

    private fun buildZipUrl(packageName: String) = BaseUrlSetting.resolve(String.format(
        "https://downloads.example/files/package/1.0/%s.zip",
        packageName
    ))
}
