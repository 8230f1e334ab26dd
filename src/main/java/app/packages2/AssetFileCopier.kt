/*
 * Copies one bundled asset into a directory and reports success as a boolean instead of throwing.
 */
package app.packages2

import android.content.Context
import app.io.zip.toFile
import java.io.File

class AssetFileCopier(context: Context) : AssetCopier {
    private val assets = context.assets

    override fun copyAsset(assetFileName: String, destinationPath: File): Boolean {
        try {
            assets.open(assetFileName).buffered().use { inputStream ->
                destinationPath.mkdirs()
                // createNewFile leaves an existing file in place, and outputStream then overwrites
                // it from the start.
                File(destinationPath, assetFileName.toFile().name)
                    .apply { createNewFile() }
                    .run { outputStream().buffered() }
                    .use { outputStream -> inputStream.copyTo(outputStream) }
            }
        } catch (e: Exception) {
            // Any exception, such as a missing asset or a failed write, becomes false.
            return false
        }

        return true
    }
}
