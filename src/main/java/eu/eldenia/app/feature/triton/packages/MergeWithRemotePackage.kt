/*
 * Decides, for one local and remote pair, whether to refresh, replace or retire the local entry,
 * filling caller-owned update and delete lists and handing new packages to the insert callback.
 */
package eu.eldenia.app.feature.triton.packages

private class MergeWithRemotePackage(
    private val packagesToUpdate: MutableList<PackageInfo>,
    private val insertNewPackage: (PackageInfo) -> Unit,
    private val packagesToDelete: MutableList<PackageInfo>,
) : Function2<PackageInfo, PackageInfo, Unit> {

    override fun invoke(localPackage: PackageInfo, remotePackage: PackageInfo) {
        when {
            // Same version means only metadata changed, so remote data is taken while local status
            // and progress are kept.
            localPackage.version == remotePackage.version -> packagesToUpdate += remotePackage.copy(
                status = localPackage.status,
                progress = localPackage.progress,
            )

            localPackage.status is PackageStatus.Available -> {
                insertNewPackage(remotePackage)
                packagesToDelete += localPackage
            }

            // A package already downloading or downloaded is marked Deleted rather than dropped;
            // any other differing status adds nothing.
            localPackage.status is PackageStatus.Downloading ||
                    localPackage.status is PackageStatus.Downloaded -> {
                insertNewPackage(remotePackage)
                packagesToUpdate += localPackage.copy(status = PackageStatus.Deleted)
            }
        }
    }
}
