/*
 * Persists map packages and regions in local DAOs and fetches package and region listings from a
 * remote API, handing every outcome back as a Result. Each public method moves onto the injected
 * dispatcher and wraps its DAO or API work in runCatching, so exceptions become failed Results
 * instead of escaping. Mapping extensions convert between API responses, database entities and
 * domain objects, with status codes and package-id lists flattened into plain columns. A metadata
 * table shared by the remote fetch and purge stores the last fetch time and a JSON copy of the
 * carto packages response.
 */
package eu.eldenia.app.feature.triton.packages

import com.google.gson.Gson
import eu.eldenia.app.feature.triton.api.TritonMapPackagesApi
import eu.eldenia.app.feature.triton.api.dto.ListCartoPackagesResponse
import eu.eldenia.app.feature.triton.api.dto.PackageResponseItem
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.dao.PackagesDao
import eu.eldenia.app.feature.triton.packages.database.dao.RegionsDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity
import eu.eldenia.app.feature.triton.packages.database.entity.PackageEntity
import eu.eldenia.app.feature.triton.packages.database.entity.RegionEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal class PackagesRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val metadataDao: MetadataDao,
    private val packagesDao: PackagesDao,
    private val regionsDao: RegionsDao,
    private val api: TritonMapPackagesApi,
) : PackagesRepository {

    /**
     * The status integers are the values written to the package status column, so changing them
     * makes rows already stored read back as a different status or as none.
     */
    companion object {
        private const val PACKAGE_STATUS_AVAILABLE: Int = 0
        private const val PACKAGE_STATUS_DOWNLOADING: Int = 1
        private const val PACKAGE_STATUS_DOWNLOADED: Int = 2
        private const val PACKAGE_STATUS_DELETED: Int = 3
        private const val KEY_LAST_TIME_FETCHED = "last_time_fetched_from_remote"
        private const val KEY_LIST_CARTO_PACKAGES_RESPONSE = "list_carto_packages_response"
        private val REMOTE_PACKAGES_REFRESH_INTERVAL: Long = TimeUnit.DAYS.toMillis(3)
    }

    /**
     * Created on first use, which is the first time the carto response is cached or read back.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * Every DAO read and API call here is scoped to this one layer's value.
     */
    private val layer: PackageLayer.Global = PackageLayer.Global

    /**
     * Package ids are stored as one string; joinToString's default separator gives "3, 7" for [3,
     * 7], which toRegion splits and trims back.
     */
    private fun Region.toEntity(): RegionEntity = RegionEntity(
        id = id,
        status = status.value,
        name = name,
        description = description,
        size = size,
        minX = bounds.minX,
        minY = bounds.minY,
        maxX = bounds.maxX,
        maxY = bounds.maxY,
        packageIds = packageIds.joinToString(),
    )

    /**
     * Packages coming from the API always start as Available; an unknown layer value throws at the
     * non-null assertion.
     */
    private fun PackageResponseItem.toPackageInfo(): PackageInfo = PackageInfo(
        id = id,
        layer = PackageLayer.fromValue(layer)!!,
        version = version,
        name = name,
        size = size,
        description = description,
        bounds = Bounds.create(
            x0 = minX,
            y0 = minY,
            x1 = maxX,
            y1 = maxY,
        ),
        status = PackageStatus.Available,
    )

    /**
     * An unknown stored status or layer throws here, and the calling method's runCatching turns it
     * into a failed Result.
     */
    private fun PackageEntity.toPackageInfo(): PackageInfo = PackageInfo(
        id = packageId,
        layer = PackageLayer.fromValue(layer)!!,
        version = version,
        name = name,
        size = size,
        description = description,
        bounds = Bounds.create(
            x0 = minX,
            y0 = minY,
            x1 = maxX,
            y1 = maxY,
        ),
        status = status.toPackageStatus()!!,
        progress = progress,
    )

    /**
     * Writes the package's own layer, whereas reads filter on the fixed layer field, so rows from
     * another layer are stored but not found by the lookups.
     */
    private fun PackageInfo.toEntity(): PackageEntity {
        return PackageEntity(
            packageId = this.id,
            layer = this.layer.value,
            version = this.version,
            name = this.name,
            size = this.size,
            description = this.description,
            minX = this.bounds.minX,
            minY = this.bounds.minY,
            maxX = this.bounds.maxX,
            maxY = this.bounds.maxY,
            status = this.status.toInt(),
            progress = this.progress,
        )
    }

    /**
     * Single-item adds, removals and updates reuse the list versions, so they share one DAO call
     * and one error path.
     */
    override suspend fun addPackage(packageInfo: PackageInfo): Result<Unit> =
        addPackages(listOf(packageInfo))

    override suspend fun addPackages(packages: List<PackageInfo>): Result<Unit> =
        withContext(dispatcher) { runCatching { packagesDao.insertPackages(packages.map { it.toEntity() }) } }

    override suspend fun addRegion(region: Region): Result<Unit> = addRegions(listOf(region))

    override suspend fun addRegions(regions: List<Region>): Result<Unit> =
        withContext(dispatcher) { runCatching { regionsDao.insertRegions(regions.map { it.toEntity() }) } }

    override suspend fun getAllPackages(): Result<List<PackageInfo>> =
        withContext(dispatcher) {
            runCatching { packagesDao.getAll().map { it.toPackageInfo() } }
        }

    override suspend fun getAllRegions(): Result<List<Region>> =
        withContext(dispatcher) {
            runCatching { regionsDao.getAll().map { it.toRegion() } }
        }

    override suspend fun getPackage(id: Long, version: Int): Result<PackageInfo> =
        withContext(dispatcher) {
            // A missing row makes the non-null assertion throw, which comes back as a failed
            // Result rather than null.
            runCatching {
                packagesDao.getPackage(
                    packageId = id,
                    layer = layer.value,
                    version = version,
                )!!.toPackageInfo()
            }
        }

    /**
     * A DAO failure is returned as a failed Result, distinct from an empty list of matching rows.
     */
    override suspend fun getPackages(packageIds: List<Long>): Result<List<PackageInfo>> =
        withContext(dispatcher) {
            runCatching {
                packagesDao.getPackages(layer = layer.value, ids = packageIds)
                    .map { it.toPackageInfo() }
            }
        }

    override suspend fun getPackagesWithId(id: Long): Result<List<PackageInfo>> =
        withContext(dispatcher) {
            runCatching {
                // A null or empty result is turned into a thrown Exception, so "no package with
                // this id" is reported as a failure, unlike getPackages.
                packagesDao.getPackagesWithId(
                    packageId = id,
                    layer = layer.value,
                ).orEmpty()
                    .also { if (it.isEmpty()) throw Exception() }
                    .map { it.toPackageInfo() }
            }
        }

    override suspend fun getRegion(id: String): Result<Region> =
        withContext(dispatcher) {
            // An unknown id fails through the non-null assertion.
            runCatching { regionsDao.getRegion(id = id)!!.toRegion() }
        }

    override suspend fun getRegionsContainingPackage(packageId: Long): Result<List<Region>> =
        withContext(dispatcher) {
            runCatching {
                regionsDao.getRegionsContainingPackage(packageId).map { it.toRegion() }
            }
        }

    /**
     * A failed count is reported as a failed Result, distinct from an empty table.
     */
    override suspend fun getRegionsCount(): Result<Long> =
        withContext(dispatcher) {
            runCatching { regionsDao.getCount() }
        }

    /**
     * Either fetches the carto listing from the API or reads the cached JSON, then converts it to
     * a region-to-package mapping in mapCatching so a conversion error also becomes a failure.
     */
    override suspend fun getRemoteCartoRegions(): Result<RegionPackagesMapping> =
        withContext(dispatcher) {
            runCatching {
                if (shouldUseRemoteDataSource()) {
                    // A non-successful HTTP response throws with the error body appended, and a
                    // successful one with no body fails at the assertion.
                    api.listCartoPackages(layer = layer.value)
                        .also { response ->
                            if (!response.isSuccessful) throw Exception(
                                "Failed to fetch remote carto packages${response.errorBody()?.string()}"
                            )
                        }
                        .body()!!
                        .apply {
                            // Recording the fetch time and caching the response happen only after
                            // a body was obtained, so a failed request leaves the previous cache
                            // in place.
                            setRemoteDataSourceUsedNow()
                            cacheListCartoPackagesResponse(this)
                        }
                } else {
                    // With nothing cached the assertion throws and the Result is a failure.
                    getCachedListCartoPackagesResponse()!!
                }
            }.mapCatching { it.toRegionPackagesMapping() }
        }

    suspend fun getRemoteRegionPackages(region: Region): Result<List<PackageInfo>> =
        withContext(dispatcher) {
            runCatching {
                // Bounds go to the API as "minX,minY,maxX,maxY", for example "1.0,2.0,3.0,4.0".
                api.listPackages(
                    layer = layer.value,
                    bounds = region.bounds.joinToString(),
                )
                    .also {
                        if (!it.isSuccessful) throw Exception(
                            "Failed to fetch remote package list for $region: ${it.errorBody()?.string()}"
                        )
                    }
                    .body()!!
                    .map { it.toPackageInfo() }
            }.also { if (it.isSuccess) setRemoteDataSourceUsedNow() }
        }

    /**
     * Each step has its own runCatching, so a failure clearing metadata or regions does not stop
     * the later tables from being cleared; nothing is reported back.
     */
    override suspend fun purge() {
        withContext(dispatcher) {
            runCatching {
                metadataDao.delete(key = KEY_LAST_TIME_FETCHED)
                metadataDao.delete(key = KEY_LIST_CARTO_PACKAGES_RESPONSE)
            }
            runCatching { regionsDao.deleteAll() }
            runCatching { packagesDao.deleteAll() }
        }
    }

    override suspend fun removePackage(packageInfo: PackageInfo): Result<Unit> =
        withContext(dispatcher) { runCatching { packagesDao.deletePackage(packageInfo.toEntity()) } }

    /**
     * Counts the packages whose removal succeeded; a single failure lowers the count instead of
     * failing the whole call, e.g. three packages with one DAO error give 2.
     */
    override suspend fun removePackages(packages: List<PackageInfo>): Result<Int> =
        runCatching { packages.count { removePackage(it).isSuccess } }

    override suspend fun removeRegion(region: Region): Result<Unit> = removeRegions(listOf(region))

    override suspend fun removeRegions(regions: List<Region>): Result<Unit> =
        withContext(dispatcher) { runCatching { regionsDao.deleteRegions(regions.map { it.toEntity() }) } }

    /**
     * Unlike the other methods it does not switch to the dispatcher itself, so it runs on the
     * caller's context.
     */
    private suspend fun getPackageFromApi(id: Long): Result<PackageInfo> = runCatching {
        val response = api.getPackageInformation(
            layer = layer.value,
            id = id,
        )

        if (!response.isSuccessful)
            throw Exception("Failed to fetch remote package with id = $id: ${response.errorBody()?.string()}")

        response.body()!!.toPackageInfo()
    }

    override suspend fun updatePackage(packageInfo: PackageInfo): Result<Unit> =
        withContext(dispatcher) { runCatching { packagesDao.updatePackage(packageInfo.toEntity()) } }

    /**
     * Same counting as removePackages: the result is how many updates succeeded.
     */
    override suspend fun updatePackages(packages: List<PackageInfo>): Result<Int> =
        runCatching { packages.count { updatePackage(it).isSuccess } }

    override suspend fun updateRegion(region: Region): Result<Unit> = updateRegions(listOf(region))

    override suspend fun updateRegions(regions: List<Region>): Result<Unit> =
        withContext(dispatcher) { runCatching { regionsDao.updateRegions(regions.map { it.toEntity() }) } }

    private fun Bounds.joinToString(): String = "$minX,$minY,$maxX,$maxY"

    private fun shouldUseRemoteDataSource(): Boolean = true

    /**
     * Must stay the inverse of toPackageStatus so statuses survive a write and a read.
     */
    private fun PackageStatus.toInt(): Int = when (this) {
        PackageStatus.Available -> PACKAGE_STATUS_AVAILABLE
        PackageStatus.Downloading -> PACKAGE_STATUS_DOWNLOADING
        PackageStatus.Downloaded -> PACKAGE_STATUS_DOWNLOADED
        PackageStatus.Deleted -> PACKAGE_STATUS_DELETED
    }

    /**
     * Returns null for any value outside the four known codes; callers assert non-null, so such
     * rows fail to load.
     */
    private fun Int.toPackageStatus(): PackageStatus? = when (this) {
        PACKAGE_STATUS_AVAILABLE -> { PackageStatus.Available }
        PACKAGE_STATUS_DOWNLOADING -> { PackageStatus.Downloading }
        PACKAGE_STATUS_DOWNLOADED -> { PackageStatus.Downloaded }
        PACKAGE_STATUS_DELETED -> { PackageStatus.Deleted }
        else -> null
    }

    /**
     * Region package ids arrive as numbers of another type and are converted to Long; the package
     * map's keys are dropped and only its values are converted.
     */
    private fun ListCartoPackagesResponse.toRegionPackagesMapping() = RegionPackagesMapping(
        regionPackages = regions.mapValues { entry -> entry.value.map { it.toLong() } },
        packages = packages.values.map { it.toPackageInfo() },
    )

    private fun RegionEntity.toRegion(): Region = Region(
        id = id,
        name = name,
        description = description,
        bounds = Bounds.create(
            x0 = minX,
            y0 = minY,
            x1 = maxX,
            y1 = maxY,
        ),
        size = this.size,
        status = RegionStatus.fromValue(value = status)!!,
        packageIds = if (this.packageIds.isNotEmpty())
            packageIds.split(",").map { it.trim().toLong() }
        else listOf()
    )

    /**
     * Returns null when no cached JSON exists; Gson parses the stored string back into the
     * response type.
     */
    private fun getCachedListCartoPackagesResponse(): ListCartoPackagesResponse? =
        metadataDao.get(KEY_LIST_CARTO_PACKAGES_RESPONSE)
            ?.let { gson.fromJson(it, ListCartoPackagesResponse::class.java) }

    /**
     * The key is reused on every call, so each successful fetch writes the latest response under
     * the same entry.
     */
    private fun cacheListCartoPackagesResponse(response: ListCartoPackagesResponse) {
        metadataDao.add(MetadataEntity(key = KEY_LIST_CARTO_PACKAGES_RESPONSE, value = gson.toJson(response)))
    }

    /**
     * Stores the current epoch milliseconds as a string under the fetch-time key, which purge
     * later removes.
     */
    private fun setRemoteDataSourceUsedNow() {
        metadataDao.add(
            MetadataEntity(
                key = KEY_LAST_TIME_FETCHED,
                value = System.currentTimeMillis().toString(),
            )
        )
    }
}
