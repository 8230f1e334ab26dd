/*
 * Converts package-manager and region states into the app's MapPackage model and builds packages
 * from their sources. A nullable PackageStatus or a RegionStatus is mapped to one
 * MapPackage.Status. getMapPackage looks up the local status of a PackageInfo and wraps it in a
 * MapPackage.Base. Region?.toMapPackage does the same for bathymetry addons. The progress
 * extension turns any status into a fraction that Combined uses to weight its parts.
 */
package eu.eldenia.app.feature.map.packages

import com.rallevia.packagemanager.PackageAction
import com.rallevia.packagemanager.PackageInfo
import com.rallevia.packagemanager.PackageManager
import com.rallevia.packagemanager.PackageStatus

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage

import eu.eldenia.app.feature.triton.packages.Region
import eu.eldenia.app.feature.triton.packages.RegionStatus

/**
 * A null status means the manager knows nothing local, so it maps to None; a package being removed
 * is still reported as Ready, and any action not listed maps to Available.
 */
fun PackageStatus?.toMapPackageStatus(): MapPackage.Status {
    if (this == null) return MapPackage.Status.None
    return when (currentAction) {
        PackageAction.PACKAGE_ACTION_WAITING -> MapPackage.Status.Queued
        PackageAction.PACKAGE_ACTION_DOWNLOADING,
        PackageAction.PACKAGE_ACTION_COPYING -> {
            // The manager's progress is scaled down by 100, e.g. 45 becomes 0.45.
            MapPackage.Status.Downloading(progress / 100f)
        }
        PackageAction.PACKAGE_ACTION_REMOVING,
        PackageAction.PACKAGE_ACTION_READY -> MapPackage.Status.Ready
        else -> MapPackage.Status.Available
    }
}

private fun RegionStatus.toMapPackageStatus(): MapPackage.Status {
    return when (this) {
        RegionStatus.None -> MapPackage.Status.None
        RegionStatus.Available -> MapPackage.Status.Available
        is RegionStatus.Downloading -> MapPackage.Status.Downloading(progress)
        RegionStatus.Downloaded,
        RegionStatus.Updatable -> MapPackage.Status.Ready
        RegionStatus.Waiting -> MapPackage.Status.Queued
    }
}

fun PackageManager.getMapPackage(packageInfo: PackageInfo): MapPackage {
    val packageStatus: PackageStatus? = getLocalPackageStatus(packageInfo.packageId, -1)
    // The name is split on "/" and its last segment is shown, e.g. "Europe/France" gives name
    // "France" and names [Europe, France]; a name without "/" yields a one-element list.
    val names = packageInfo.name.split("/")
    return MapPackage.Base(
        id = packageInfo.packageId,
        name = names.last(),
        size = packageInfo.size.toLong(),
        status = packageStatus.toMapPackageStatus(),
        names = names
    )
}

/**
 * Ready counts as 1, Downloading as its own fraction and every other state as 0.
 */
val MapPackage.Status.progress: Float
    get() = when (this) {
        is MapPackage.Status.Ready -> 1f
        is MapPackage.Status.Downloading -> progress
        else -> 0f
    }

/**
 * A null region, or one without a name, yields the shared GlobalBathymetryAddon.None, whose
 * default status None lets Combined fall back to the base status.
 */
fun Region?.toMapPackage(): MapPackage {
    return when {
        (this != null && name != null) ->
            MapPackage.GlobalBathymetryAddon(
                id = this.id,
                name = this.name,
                size = this.size,
                status = this.status.toMapPackageStatus()
            )
        else -> MapPackage.GlobalBathymetryAddon.None
    }
}

/**
 * A package is local once it is downloaded and ready for use.
 */
val MapPackage.isLocal: Boolean
    get() = ReadyStatusPredicate(this)
