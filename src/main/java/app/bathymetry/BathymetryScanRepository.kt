package app.bathymetry

import app.bathymetry2.BoundsRegion
import app.bathymetry2.DepthMeasurement
import app.bathymetry2.ScanBathymetry
import convert.toLocationData
import app.database3.BathymetryDao
import app.database3.IceFishingHoleDao
import app.devices.ScanRepository
import app.display2.MapTypeMapper
import app.geo2.GeoLocation
import app.geo3.BathymetryBoundingBox
import app.geo3.BottomSketchData
import app.geo4.GeoPoint
import geo.ScanNotFoundException
import app.location5.LocationSource
import app.scan.model.Scan
import database.ScanSessionDatabaseProvider
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException
import eu.eldenia.core.utils.Id
import eu.eldenia.features.bathymetry.SketchMode

/**
 * Serves bathymetry scans by looking each scan up through the ScanRepository, opening that scan's
 * session database and reading its bounds or depth samples. Scan metadata is memoised in
 * scanCache, so later calls for the same id skip the repository.
 */
class BathymetryScanRepository(
    private val bathymetricScanProvider: ScanRepository,
    private val scanSessionDatabaseProvider: ScanSessionDatabaseProvider,
    private val locationProvider: LocationSource,
) : RemoteBathymetrySource {
    /**
     * Keyed by the scan id string (scan.data.value). It is filled by getCachedScan and
     * loadScanIdsNear, and no entry is ever removed.
     */
    private val scanCache = mutableMapOf<String, Scan>()

    /**
     * Resolves the mode first and opens the session second, so an unknown scan throws
     * ScanNotFoundException before its location or samples are read.
     */
    override suspend fun downloadTile(scanId: String): ScanBathymetry {
        val sketchType = getScanTimestamp(scanId)
        val source = openScanSession(scanId, sketchType)
        val scanLocation = deleteTile(scanId)
        // Samples missing a latitude, longitude or depth are dropped, so the list can be shorter
        // than the stored data.
        val points = source.readSamples().mapNotNull(::toDepthPoint)
        return ScanBathymetry(scanId, sketchType, scanLocation, points)
    }

    /**
     * The region gets its two bounds corners (when valid) from loadScanData, then the scan's own
     * location as a further point. A failure to open the session propagates to the caller.
     */
    override suspend fun fetchTile(scanId: String): BoundsRegion {
        val region = loadScanData(scanId)
        applyLocation(region)
        return region
    }

    /**
     * Returns null both when the scan is unknown and when it has no location.
     */
    override suspend fun deleteTile(scanId: String): GeoPoint? {
        val scan = getCachedScan(scanId) ?: return null
        val loc = scan.location ?: return null
        return GeoPoint(loc.latitude, loc.longitude)
    }

    /**
     * Uses the given point, or else the last device location, to find nearby scans. Scans that
     * fail to load are skipped, and the result keeps the repository's order.
     */
    override suspend fun uploadRecord(geo: GeoPoint?): List<BoundsRegion> {
        val location = resolveLocation(geo)
        val ids = loadScanIdsNear(location)
        val regions = mutableListOf<BoundsRegion>()
        for (id in ids) {
            val region = loadScanOrNull(id)
            if (region != null) regions.add(region)
        }
        return regions
    }

    /**
     * If there is no last location, null is passed to the nearby search. Unlike loadScanIdsNear,
     * this does not fill the cache.
     */
    override suspend fun fetchAll(): List<Id> {
        val loc = locationProvider.getLastLocation()
        val locationData = loc?.toLocationData()
        val scans = bathymetricScanProvider.findNearbyScans(locationData)
        return scans.map { Id.newRandom(it.data.value) }
    }

    private suspend fun getScanTimestamp(scanId: String): SketchMode {
        val scan = getCachedScan(scanId)
        // When the scan is unknown, a null scanMode is passed to the mapper.
        return MapTypeMapper.toBathymetryView(scan?.scanMode)
    }


    private suspend fun getCachedScan(scanId: String): Scan? {
        val cached = scanCache[scanId]
        if (cached != null) return cached

        // A scan that is not found is not cached, so the next call queries the repository again.
        val fresh = bathymetricScanProvider.findScanById(scanId) ?: return null
        scanCache[scanId] = fresh
        return fresh
    }

    /**
     * An explicit point takes precedence over the device's last location. The result is null only
     * when neither exists.
     */
    private fun resolveLocation(geo: GeoPoint?): GeoLocation? {
        if (geo != null) {
            return GeoLocation(geo.lat, geo.lng)
        }

        val loc = locationProvider.getLastLocation()
        return loc?.toLocationData()
    }

    private suspend fun loadScanIdsNear(location: GeoLocation?): List<String> {
        val scans = bathymetricScanProvider.findNearbyScans(location)
        return scans.map { scan ->
            scanCache[scan.data.value] = scan
            scan.data.value
        }
    }

    private suspend fun loadScanOrNull(scanId: String): BoundsRegion? {
        // CancellationException is rethrown so coroutine cancellation still propagates. Any other
        // failure, such as ScanNotFoundException, turns into null.
        return runCatching { loadScanData(scanId) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
    }

    private suspend fun loadScanData(scanId: String): BoundsRegion {
        val mode = getScanTimestamp(scanId)
        val source = openScanSession(scanId, mode)
        // Only failures while reading or applying the bounds are caught here, and they yield a
        // region with no points. openScanSession runs outside this try.
        return try {
            val boundingBox = source.getBounds()
            BoundsRegion(scanId, mode).apply {
                angle = mode.getMode().getAngle()
                copyValidBounds(this, boundingBox)
            }
        } catch (e: Throwable) {
            Logger.d("Exception: $e | with scanId = [$scanId]")
            BoundsRegion(scanId, mode)
        }
    }

    private suspend fun applyLocation(region: BoundsRegion) {
        // A region without a scan id gets no location point.
        if (!region.hasScanId()) return

        val geo = deleteTile(region.getScanId())
        if (geo != null) {
            region.addPoint(geo.lat, geo.lng)
        }
    }

    private fun copyValidBounds(region: BoundsRegion, bounds: BathymetryBoundingBox) {
        // The minimum corner is added before the maximum corner.
        if (isValidBounds(bounds)) {
            region.addPoint(bounds.minLat, bounds.minLon)
            region.addPoint(bounds.maxLat, bounds.maxLon)
        }
    }

    /**
     * Rejects boxes with zero extent on either axis. For example, minLat = maxLat = 45.0 is
     * invalid even if the longitudes differ.
     */
    private fun isValidBounds(box: BathymetryBoundingBox): Boolean {
        val latValid = box.minLat != box.maxLat
        val lonValid = box.minLon != box.maxLon
        val valid = latValid && lonValid
        return valid
    }

    // Any failure while opening the session is reported as a missing scan.
    private suspend fun openScanSession(scanId: String, sketchMode: SketchMode): ScanSource {
        return try {
            // A null session and any exception thrown while choosing a dao both end at the catch
            // below.
            val sessionDb = scanSessionDatabaseProvider.open(scanId)
                ?: throw ScanNotFoundException("Scan with id = [$scanId] does not exist in file system")

            // Only DefaultSketchMode reads through photoDao; every other listed mode reads through
            // layerDao.
            when (sketchMode) {
                SketchMode.DefaultSketchMode -> DaoScanSource(sessionDb.photoDao())
                SketchMode.DefaultMode,
                SketchMode.FastMode,
                SketchMode.DetailedSketchMode,
                SketchMode.DetailedMode,
                SketchMode.FastSketchMode,
                    -> FileScanSource(sessionDb.layerDao())
            }
        } catch (e: Throwable) {
            throw ScanNotFoundException("Scan with id = [$scanId] does not exist in file system")
        }
    }

    private fun toDepthPoint(sketch: BottomSketchData): DepthMeasurement? {
        val lat = sketch.latitude ?: return null
        val lng = sketch.longitude ?: return null
        val depth = sketch.depth ?: return null
        return DepthMeasurement(lat, lng, depth)
    }

    /**
     * The two implementations below are chosen by openScanSession according to the sketch mode.
     */
    interface ScanSource {
        fun getBounds(): BathymetryBoundingBox
        suspend fun readSamples(): List<BottomSketchData>
    }

    /**
     * Supplies hole locations as the samples.
     */
    internal inner class DaoScanSource(private val dao: IceFishingHoleDao) : ScanSource {
        override fun getBounds(): BathymetryBoundingBox {
            return dao.getBounds()
        }

        override suspend fun readSamples(): List<BottomSketchData> {
            return dao.getHoleLocations()
        }
    }

    /**
     * Supplies depth points as the samples.
     */
    private inner class FileScanSource(private val dao: BathymetryDao) : ScanSource {
        override fun getBounds(): BathymetryBoundingBox {
            return dao.getBounds()
        }

        override suspend fun readSamples(): List<BottomSketchData> {
            return dao.getDepthPoints()
        }
    }

    private companion object
}
