/*
 * Reads every scan from GetAllScans and treats a Left result as an empty list. Because of this, a
 * failure looks the same to callers as having no scans.
 */
package app.devices

import android.content.Context
import app.display2.ScanMode
import app.extension.databaseFile
import app.geo2.GeoLocation
import app.scan.delete.GetAllScans
import app.scan.model.Scan
import arrow.core.Either

class ScanRepository(
    private val context: Context,
    private val getAllScans: GetAllScans
) {

    /**
     * Returns null both when loading fails and when no scan has this id.
     */
    suspend fun findScanById(id: String): Scan? {
        val scans = when (val result = getAllScans()) {
            is Either.Right -> result.value
            is Either.Left -> emptyList()
        }

        return scans.firstOrNull { it.scanId == id }
    }

    suspend fun findNearbyScans(
        location: GeoLocation?
    ): List<Scan> {
        val scans = when (val result = getAllScans()) {
            is Either.Right -> result.value
            is Either.Left -> emptyList()
        }

        // Keeps the first scan for each id, drops Standard-mode scans and keeps only those whose
        // database file exists. With a location, it drops scans that have no location or lie more
        // than 1e4 away, for example keeping 9000 and dropping 12000. The result is ordered newest
        // first.
        return scans.asSequence()
            .distinctBy(Scan::scanId)
            .filterNot { it.scanMode == ScanMode.Standard }
            .filter { scan ->
                val database = scan.databaseFile(context)
                database.exists()
            }
            .filter { scan ->
                location == null ||
                        scan.location != null &&
                        location.distanceToLocation(scan.location) <= 1e4
            }
            .sortedByDescending { it.created }
            .toList()
    }

    companion object

}
