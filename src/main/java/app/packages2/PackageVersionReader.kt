/*
 * Reads a package version from the first line of a file.
 */
package app.packages2

import app.packages.Version
import java.io.File

class PackageVersionReader : PackageVersionFileReader {
    override fun readVersion(file: File): Version {
        return try {
            // For "version=2.1.3" this gives value "2.1" and rev 3. An empty file or a non-numeric
            // rev falls back to Version().
            val versionLine = file.readLines().first().trim().split("=").last()

            Version(
                value = versionLine.substringBeforeLast('.'),
                rev = versionLine.substringAfterLast('.').toInt()
            )
        } catch (_: Exception) {
            Version()
        }
    }
}
