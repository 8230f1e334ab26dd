package app.session4

import app.data.LocalRepository
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.geo2.GeoLocation
import app.scan.model.Scan
import eu.eldenia.core.utils.Id

/**
 * Session saving function factory
 */
object SessionSaver {

    /**
     * Creates a session saving function
     * @param repository Local repository instance
     * @return Session saving function
     */
    fun saveSessionFunction(repository: LocalRepository): suspend (ScanMode, String, GeoLocation) -> Unit {
        // Each call makes a new scan with a fresh random id, so saving the same name twice stores
        // two separate scans.
        return { scanMode, scanName, location ->
            // Create a Scan entity
            val scanId = Id.newRandom()
            // One timestamp fills both timeCreated and timeEnded, so the saved scan has zero
            // duration.
            val timeNow = System.currentTimeMillis()
            // The file info reuses the scan id as its local id and starts as Pending with sync id
            // 0.
            val scan = Scan(
                scanId = scanId,
                bottomKey = 0L,
                topKey = 0L,
                timeCreated = timeNow,
                timeEnded = timeNow,
                scanSourceMode = scanMode,
                scanName = scanName,
                photoPath = "", // Empty string for photo path
                location = location,
                fileInfo = FileInfo(
                    fileLocalId = scanId,
                    fileSyncId = 0,
                    fileStatus = FileStatus2.Pending
                )
            )

            repository.update(scan)
        }
    }
}
