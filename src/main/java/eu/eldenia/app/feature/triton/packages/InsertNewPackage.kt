/*
 * Adds each received package to a caller-owned insert list, with its status reset to Available.
 */
package eu.eldenia.app.feature.triton.packages

private class InsertNewPackage(
    private val packagesToInsert: MutableList<PackageInfo>,
) :
    Function1<PackageInfo, Unit> {

    override fun invoke(packageInfo: PackageInfo) {
        packagesToInsert.add(packageInfo.copy(status = PackageStatus.Available))
    }
}
