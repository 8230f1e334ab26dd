/*
 * Fronts a depth sketch and a bounds container as one repository: GeoCache calls go to the
 * container, while depth reads, point saves and tile loads go to the sketch. One mutex serializes
 * the suspending sketch calls. The tile list kept by saveTiles lets loadAll rebuild the sketch,
 * and it also drives isLoaded.
 */
package app.bathymetry

import app.bathymetry2.DepthMeasurement
import app.geo4.DataException
import app.geo4.GeoPolygon
import app.sensitivity.SensitivityProfile
import app.sensitivity.TrackRecorder
import eu.eldenia.features.bathymetry.BottomSketchImpl
import eu.eldenia.features.bathymetry.SketchMode
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BathymetrySelection(
    private val bottomSketch: TrackRecorder = BottomSketchImpl(),
    private val boundsContainer: GeoCache = BoundsCollection()
) :
    GeoCache by boundsContainer,
    BathymetryRepository {
    /**
     * Not reentrant, so a locked method must not call another locked one.
     */
    private val mutex = Mutex()

    /**
     * Holds the last list passed to saveTiles and stays empty until then.
     */
    private var selection: List<DepthMeasurement> = emptyList()

    override suspend fun findNearest(latitude: Double, longitude: Double): Float {
        mutex.withLock {

            val result = bottomSketch.depthAt(latitude, longitude)

            // Non-finite depths, NaN or either infinity, raise DataException instead of being
            // returned.
            if (result.isInfinite() || result.isNaN()) {
                throw DataException()
            }
            return result
        }
    }

    override fun isLoaded(): Boolean {
        return selection.isNotEmpty()
    }

    override fun addListener(value: SketchMode) {
        bottomSketch.setMode(value)
    }

    override suspend fun loadAll() {
        mutex.withLock {
            // clear() goes to the delegated bounds container, so the stored regions are dropped
            // before the sketch is rebuilt from the saved tile list.
            clear()
            bottomSketch.reset()
            bottomSketch.loadSegments(selection)
        }
    }

    override suspend fun saveAll(data: Collection<DepthMeasurement>) {
        // Each point takes the lock separately through saveOne, so other locked calls can run
        // between points.
        data.forEach {
            saveOne(it.latitudeDegrees, it.longitudeDegrees, it.depthMeters)
        }
    }

    override fun containsPoint(latitude: Double, longitude: Double): Boolean {
        return boundsContainer.containsPoint(latitude, longitude)
    }

    override suspend fun saveOne(latitude: Double, longitude: Double, depth: Float) {
        mutex.withLock {
            bottomSketch.addPoint(latitude, longitude, depth)
        }
    }

    override suspend fun saveTiles(tiles: List<DepthMeasurement>) {
        mutex.withLock {
            selection = tiles
            bottomSketch.loadSegments(tiles)
        }
    }

    override suspend fun setEnabled(enabled: Boolean): Collection<GeoPolygon> {
        mutex.withLock {
            return collectBounds(SensitivityProfile.DefaultProfile, enabled)
        }
    }

    override suspend fun refresh(enabled: Boolean): Collection<GeoPolygon> {
        mutex.withLock {
            return collectBounds(SensitivityProfile.ShallowProfile, enabled)
        }
    }

    /**
     * Takes no lock itself; setEnabled and refresh call it while holding the mutex.
     */
    fun collectBounds(profile: SensitivityProfile, enabled: Boolean): Collection<GeoPolygon> {
        val list = bottomSketch.findTracks(profile, enabled)
        val valid = list.filter { it.isValid() }
        val pair = valid.partition { it.isHole() }
        val holes = pair.first
        val shells = pair.second
        // Attach every hole to each outer polygon that contains it
        shells.forEach { shell ->
            holes.forEach { hole ->
                if (shell.containsPolygon(hole)) {
                    shell.addHole(hole)
                }
            }
        }
        // Only when enabled are shells ordered by value, highest first; otherwise the sketch's
        // order is kept.
        return if (enabled) shells.sortedByDescending { it.value } else shells
    }
}
