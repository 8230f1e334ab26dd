/*
 * Looks up a package's published version: it downloads the package's properties file to a
 * temporary file, parses it, then deletes the temporary file.
 */
package app.packages2

import app.network2.BaseUrlSetting
import app.packages.Version
import java.io.File

class PackageFetcher(
    private val downloadFile: FileDownloader,
    private val readPackageVersion: PackageVersionFileReader,
    private val deleteFile: FileDeleter
) : PackageFetchService {

    override fun fetch(`package`: String): Version {
        val file = File.createTempFile("tmp", null)
        val url = buildPropertiesUrl(`package`)

        // A failed download yields the default Version() instead of an exception.
        return downloadFile.download(url, file).let { success ->
            if (success) {
                readPackageVersion.readVersion(file)
            } else {
                Version()
            }
        }.also {
            // Runs after either branch returns, so the temporary file is removed whether or not
            // the download worked.
            deleteFile.delete(file.path)
        }
    }

    private fun buildPropertiesUrl(packageName: String) = BaseUrlSetting.resolve(String.format(
        "https://downloads.example/files/package/1.0/%s.properties",
        packageName
    ))
}
