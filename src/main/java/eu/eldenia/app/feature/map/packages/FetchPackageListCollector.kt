/*
 * Collects CartoEvent values for a package-list fetch and decides what happens next. Any event
 * other than PackageListUpdated sends a list-failed event. PackageListUpdated rebuilds the tree,
 * registers the client id and then looks up the global bathymetry feature, with a second attempt
 * made in recoverCatching. A successful lookup hands over to the Triton package-list fetch. A
 * failed lookup empties the package stores and reports a list update. Every path ends by
 * cancelling the scope passed in.
 */
package eu.eldenia.app.feature.map.packages

import eu.eldenia.core.clientId.error.ClientIdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

private class FetchPackageListCollector(
    private val impl: MapPackagesManagerImpl,
    private val scope: CoroutineScope,
) : FlowCollector<MapPackagesManagerImpl.CartoEvent> {
    override suspend fun emit(value: MapPackagesManagerImpl.CartoEvent) {
        Logger.e("fetchPackageList() called with: event = $value")
        // Equality check, so every other event counts as a failure, including status events unless
        // they are dropped upstream by FetchPackageListFilterNotFlow.
        if (value != MapPackagesManagerImpl.CartoEvent.PackageListUpdated) {
            // handle failure
            impl.sendListFailedEvent()
            scope.cancel()
            return
        }
        impl.initTree()
        val clientIdRegisterResult = impl.clientIdRepository
            .register()

        // mapCatching runs the lookup only when registration succeeded. recoverCatching receives
        // the exception from registration or from the first lookup, and anything its branch throws
        // becomes the final failure.
        val globalBathymetryResult =
            clientIdRegisterResult.mapCatching { impl.tryGetGlobalBathymetryFeature() }
                .recoverCatching { error ->
                    // retry the feature lookup after a failed registration or lookup
                    if (error !is ClientIdError.Feature.Expired ||
                        error !is ClientIdError.Feature.RequiresValidation ||
                        error !is ClientIdError.Feature.KeyNotPresent
                    ) {
                        impl.tryGetGlobalBathymetryFeature()
                    } else {
                        throw error
                    }
                }

        if (globalBathymetryResult.isSuccess) {
            val validatedFeature = globalBathymetryResult.getOrNull()
            Logger.e("fetchPackageList: Updated successfully, attempting to update Triton with $validatedFeature")
            impl.fetchTritonPackageList()
            scope.cancel()
        } else {
            // On failure, clears the job reference, both package stores and the tree, then sends a
            // list-updated event rather than a failure event.
            impl.packageListFetchingJob = null
            Logger.e("fetchPackageList: Update failed. ${globalBathymetryResult.exceptionOrNull()}")
            impl.tritonPackageManager.clear()
            impl.packages.clear()
            impl.initTree()
            impl.sendListUpdatedEvent()
            scope.cancel()
        }
    }
}
