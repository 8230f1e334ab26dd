package app.packages

/**
 * The onboarding packages on disk: which one is active, marking one as failed, and the start that
 * sets the packages' root and installs or updates them.
 */
interface PackageManager2 {
    fun getActivePackage(): Package?

    fun setPackageError(packageName: String, isError: Boolean)

    fun start()
}
