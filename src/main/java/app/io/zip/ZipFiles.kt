/*
 * Extracts a zip archive into a directory: unzip uses the given directory or a sibling folder
 * named after the archive and creates it, then pairs each entry with its output file as a ZipIO
 * and streams every non-directory entry into that file.
 */
package app.io.zip

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipFile

fun String.toFile(): File {
    return File(this)
}

@Throws(IOException::class)
fun File.unzip(destDir: File?) {
    // With no destDir and no parent directory, returns without extracting anything.
    val targetDir = destDir ?: object {
        val parent = this@unzip.absoluteFile.parentFile

        val dest = parent?.resolve((this@unzip.nameWithoutExtension))
    }.dest ?: return

    if (!targetDir.exists()) {
        targetDir.mkdirs()
    }

    // The trailing separator stops a sibling such as /out2 from matching the prefix /out.
    val basePath = targetDir.canonicalPath.let {
        if (it.endsWith(File.separator)) it else it + File.separator
    }

    ZipFile(this).use { zip ->
        zip.entries().asSequence().map {
            val f = File(targetDir.absolutePath + File.separator + it.name)
            // Entry names such as ../x escape basePath and abort the whole extraction.
            if (!f.canonicalPath.startsWith(basePath)) {
                throw IOException("Zip entry is outside of the destination directory: ${it.name}")
            }
            //create directories
            f.parentFile?.let { pf ->
                if (pf.exists().not()) {
                    pf.mkdirs()
                }
            }
            ZipIO(it, f)
        }
            .filterNot {
                it.entry.isDirectory
            }
            .forEach { zio ->
                zip.getInputStream(zio.entry).use { input ->
                    FileOutputStream(zio.output).use { output ->
                        input.copyTo(output)
                    }
                }
            }
    }
}
