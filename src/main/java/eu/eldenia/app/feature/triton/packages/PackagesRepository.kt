/*
 * Declares suspending storage operations for packages and regions, each returning its outcome as a
 * Result. Packages are found by id and version, regions by string id. The link between the two can
 * be queried from the package side. It also fetches a remote region-to-package mapping and, as a
 * CacheCleaner, must implement purge.
 */
package eu.eldenia.app.feature.triton.packages

import maintenance.CacheCleaner

internal interface PackagesRepository : CacheCleaner {

    suspend fun addPackage(packageInfo: PackageInfo): Result<Unit>
    suspend fun removePackage(packageInfo: PackageInfo): Result<Unit>
    suspend fun getAllPackages(): Result<List<PackageInfo>>
    suspend fun addPackages(packages: List<PackageInfo>): Result<Unit>
    /**
     * Returns an Int count in its Result, while removeRegions returns only Unit.
     */
    suspend fun removePackages(packages: List<PackageInfo>): Result<Int>
    /**
     * A missing package comes back as a successful Result holding null, whereas getRegion reports
     * absence as a failure.
     */
    suspend fun getPackage(id: Long, version: Int): Result<PackageInfo?>
    suspend fun getPackages(packageIds: List<Long>): Result<List<PackageInfo>>
    /**
     * Several entries can share one id, since a PackageInfo's identity also includes its layer and
     * version.
     */
    suspend fun getPackagesWithId(id: Long): Result<List<PackageInfo>>
    suspend fun getRegionsContainingPackage(packageId: Long): Result<List<Region>>
    suspend fun updatePackage(packageInfo: PackageInfo): Result<Unit>
    suspend fun updatePackages(packages: List<PackageInfo>): Result<Int>

    suspend fun addRegion(region: Region): Result<Unit>
    suspend fun removeRegion(region: Region): Result<Unit>
    suspend fun getAllRegions(): Result<List<Region>>
    suspend fun addRegions(regions: List<Region>): Result<Unit>
    suspend fun removeRegions(regions: List<Region>): Result<Unit>
    suspend fun getRegionsCount(): Result<Long>
    /**
     * A failed Result means no region has this id.
     */
    suspend fun getRegion(id: String): Result<Region>
    suspend fun updateRegion(region: Region): Result<Unit>
    suspend fun updateRegions(regions: List<Region>): Result<Unit>
    suspend fun getRemoteCartoRegions(): Result<RegionPackagesMapping>

    override suspend fun purge()
}
