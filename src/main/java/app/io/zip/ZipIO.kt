/*
 * Pairs one zip entry with the file its bytes are written to.
 */
package app.io.zip

import java.io.File
import java.util.zip.ZipEntry

data class ZipIO(val entry: ZipEntry, val output: File)
