/*
 * Decides how a local package is reconciled with its remote counterpart and sorts the outcome into
 * the injected update and delete lists and the insert callback. When versions match, the remote
 * data is kept but takes on the local status and progress. When versions differ, the outcome
 * depends on the local status.
 */
package eu.eldenia.app.feature.triton.packages

private class MergeWithRemotePackageAction(
    private val packagesToUpdate: MutableList<PackageInfo>,
    private val insertNewPackage: (PackageInfo) -> Unit,
    private val packagesToDelete: MutableList<PackageInfo>
) : (PackageInfo, PackageInfo) -> Unit {
    override fun invoke(localPackage: PackageInfo, remotePackage: PackageInfo) {
        if (localPackage.version == remotePackage.version) {
            packagesToUpdate.add(
                remotePackage.copy(
                    status = localPackage.status,
                    progress = localPackage.progress
                )
            )
        } else { // version is different
            // An Available local copy is replaced by the remote one. A Deleted one is left alone,
            // so no remote package is inserted for it.
            when (localPackage.status) {
                is PackageStatus.Available -> {
                    // just add a remote package and delete the previous one
                    insertNewPackage(remotePackage)
                    packagesToDelete.add(localPackage)
                }

                is PackageStatus.Deleted -> {
                    // previous version was deleted, nothing to do
                }

                is PackageStatus.Downloaded, is PackageStatus.Downloading -> {
                    // downloaded or downloading, but the remote version differs
                    insertNewPackage(remotePackage)
                    // The local copy is kept but marked Deleted instead of being queued for
                    // deletion. The new remote version is inserted beside it.
                    packagesToUpdate.add(
                        localPackage.copy(
                            status = PackageStatus.Deleted
                        )
                    )
                }
            }
        }
    }
}
