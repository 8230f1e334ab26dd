/*
 * Declares the contract for managing map packages and regions: fetching the package list, and
 * downloading, pausing, resuming and removing regions. Callers learn of changes through two
 * routes, the event flow and registered OnChangeListener callbacks. As a CacheCleaner it must
 * implement purge, while clear may be left as is.
 */
package eu.eldenia.app.feature.triton.packages

import kotlinx.coroutines.flow.Flow

import maintenance.CacheCleaner

internal abstract class PackageManager : CacheCleaner {

    /**
     * Stream of list-fetch success or failure, and of status changes keyed by region id.
     */
    internal abstract val event: Flow<Event>

    /**
     * Registers a listener that is notified when packages change.
     */
    internal abstract fun registerOnChangeListener(listener: OnChangeListener)

    /**
     * Removes a previously registered listener.
     */
    internal abstract fun unregisterOnChangeListener(listener: OnChangeListener)

    /**
     * Notifies all registered listeners of a change of packages.
     */
    internal abstract fun notifyPackagesChanged()

    internal abstract suspend fun getDownloadedPackages(): List<PackageInfo>

    abstract suspend fun startPackageListDownload()
    abstract suspend fun downloadRegion(regionId: String)

    internal abstract suspend fun getAllRegions(): List<Region>
    internal abstract suspend fun getRegion(regionId: String): Region?

    abstract fun pauseDownloads()
    abstract suspend fun resumeDownloads()
    abstract suspend fun removeRegion(regionId: String)
    abstract suspend fun stop()

    /**
     * The default body is empty, so subclasses that do not override it clear nothing.
     */
    internal open suspend fun clear() {}
    abstract override suspend fun purge()

    sealed class Event {
        object PackageListUpdated : Event()
        object PackageListFailed : Event()
        data class RegionStatusChanged(val regionId: String) : Event()
    }

    interface OnChangeListener {
        fun onPackagesChanged()
    }
}
