/*
 * Maps a package to its file in the app's database directory, and deletes that file. The name is
 * built from the layer value, id and version, and the extension depends on the status. While a
 * package is Downloading its file ends in ".mbtiles.dl", and in every other state it ends in
 * ".mbtiles". delete also removes the ".mbtiles-journal" file, whose name ignores the status.
 */
package eu.eldenia.app.feature.triton.packages

import android.content.Context

import java.io.File

class PackageFileManagerImpl(private val context: Context) : PackageFileManager() {

    override fun delete(packageInfo: PackageInfo) {
        val fileName = getPackageFileName(packageInfo.layer, packageInfo.id,
            packageInfo.version, toExtension(packageInfo.status))
        context.getDatabasePath(fileName).delete()

        val journalName = getPackageFileName(packageInfo.layer, packageInfo.id,
            packageInfo.version, JOURNAL_EXTENTION)
        context.getDatabasePath(journalName).delete()
    }

    override fun getFile(packageInfo: PackageInfo): File {
        val fileName = getPackageFileName(packageInfo.layer, packageInfo.id,
            packageInfo.version, toExtension(packageInfo.status))
        return context.getDatabasePath(fileName)
    }

    /**
     * Example: layer Water, id 42, version 3, extension "mbtiles" gives
     * "triton_water_42_3.mbtiles".
     */
    private fun getPackageFileName(layer: PackageLayer, packageId: Long, version: Int, extension: String) = "${SUFFIX}_${layer.value}_${packageId}_${version}.$extension"

    private fun toExtension(status: PackageStatus) = when (status) {
        PackageStatus.Available,
        PackageStatus.Deleted,
        PackageStatus.Downloaded -> DEFAULT_EXTENTION
        PackageStatus.Downloading -> "$DEFAULT_EXTENTION.dl"
    }

    private companion object {
        const val SUFFIX = "triton"
        const val DEFAULT_EXTENTION = "mbtiles"
        const val JOURNAL_EXTENTION = "mbtiles-journal"
    }
}
