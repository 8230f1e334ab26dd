/*
 * Collects packages queued for insertion and resets each added copy's status to Available,
 * whatever status it arrived with.
 */
package eu.eldenia.app.feature.triton.packages

private class InsertNewPackageAction(
    private val packagesToInsert: MutableList<PackageInfo>
) : (PackageInfo) -> Unit {
    override fun invoke(packageInfo: PackageInfo) {
        packagesToInsert.add(packageInfo.copy(status = PackageStatus.Available))
    }
}
