/*
 * Turns a MapPackageAction into the offlineMapPackage item of ScanScreenState, and every other
 * action leaves the state unchanged. toItem chooses which package describes the item, toBaseItem
 * copies its id, name and size, and getProgress turns its download status into a fraction.
 */
package app.mission

import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import app.event2.MapPackageAction
import app.scan.splitter.OfflineMapPackage
import app.scan.splitter.ScanScreenState

internal class MapPackageStateReducer() {

    fun reduce(state: ScanScreenState, action: Any): ScanScreenState {
        if (action !is MapPackageAction) return state
        return state.copy(
            offlineMapPackage = action.mapPackage.toItem()
        )
    }

    fun MapPackage.Base.toBaseItem(): OfflineMapPackage {
        return OfflineMapPackage(
            id = id,
            name = name,
            size = size,
            progress = getProgress(),
        )
    }

    /**
     * Progress runs from 0 to 1. Queued gives 0, Ready gives 1 and Downloading passes its own
     * value. Any other status yields NaN, so readers must treat NaN as no known progress.
     */
    fun MapPackage.getProgress(): Float {
        return when (val currentStatus = status) {
            is MapPackage.Status.Downloading -> currentStatus.progress
            MapPackage.Status.Queued -> 0f
            MapPackage.Status.Ready -> 1f
            else -> Float.NaN
        }
    }



    fun MapPackage.toItem(): OfflineMapPackage {
        // A Combined package is described entirely by its base package, and the cast requires that
        // base to be a MapPackage.Base.
        return when (this) {
            is MapPackage.Base -> toBaseItem()
            is MapPackage.Combined -> (base as MapPackage.Base).toBaseItem()
            else -> OfflineMapPackage(
                name = name,
                id = id,
                size = size,
                progress = this.getProgress(),
            )
        }
    }

}
