package standin.map

import app.error2.Failure
import app.map2.MapRenderer
import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Stand-in for the personal bathymetry's blending manager (`app.map2.MapRenderer`, whose class
 * blends the user's own scans into a depth map in the bathymetry engine's native library, which
 * can't run here). It keeps the scans and the colour scheme that the scan middlewares hand it,
 * blends and draws nothing, and so knows no depth: a depth lookup fails.
 */
class PersonalBathymetryStandIn : MapRenderer {
    /** The scan shown as it is recorded, and the stored scan shown whole. */
    var activeScan: String? = null
        private set
    var staticScan: String? = null
        private set

    /** The colour scheme: depth, colour, depth, colour, ... */
    var colorScheme: List<*> = emptyList<Any>()
        private set

    override fun locate(latitude: Double, longitude: Double): Result<*> = Result.Failure(Failure())

    override fun getSettings(): Flow<*> = emptyFlow<Any>()

    override fun getViewport(): Flow<*> = emptyFlow<Any>()

    override fun moveCamera(latitude: Double, longitude: Double, zoom: Float) {}

    override fun showActiveScan(fileId: String?) {
        activeScan = fileId
    }

    override fun applyColorScheme(colorScheme: List<*>?) {
        this.colorScheme = colorScheme.orEmpty()
    }

    override fun showStaticScan(fileId: String?) {
        staticScan = fileId
    }
}
