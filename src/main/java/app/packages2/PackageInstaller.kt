/*
 * Declares package installation, which reports either success or a failure that carries the
 * causing exception.
 */
package app.packages2

interface PackageInstaller {
    sealed class InstallResult {
        object Success : InstallResult()
        class Failure(val reason: Exception) : InstallResult()
    }

    fun install(packageName: String, version: String, path: String): InstallResult
}
