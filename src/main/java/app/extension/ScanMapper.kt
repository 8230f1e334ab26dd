/*
 * Locates a scan's database file in the app cache directory, deletes it along with its SQLite side
 * files, and converts scans to and from the Couchbase form. The file is named by the scan's data
 * file id, so databaseFile and deleteDatabase agree on the same path. Conversions copy fields one
 * to one, map the scan mode through its ordinal, and map location only when present.
 */
package app.extension

import android.content.Context
import app.display2.MapTypeMapper
import app.fileinfo.toCouchbaseFileInfo
import app.fileinfo.toFileInfo
import app.geo2.GeoLocation
import app.network2.Directory
import app.scan.model.Scan
import deeper.persistence.couchbase.data.entity.CouchbaseLocation
import deeper.persistence.couchbase.data.entity.CouchbaseScan
import java.io.File
import java.nio.file.Files
import logging.Logger

internal fun Scan.deleteDatabase(context: Context): Boolean {
    val path = databaseFile(context).toPath()
    // SQLite side files next to the database
    val pathShm = path.resolveSibling("${data.fileId}-shm")
    val pathWal = path.resolveSibling("${data.fileId}-wal")
    // Side files are removed first, and the result reports only whether the main file existed and
    // was deleted, so absent -shm or -wal files don't change it.
    return try {
        Files.deleteIfExists(pathShm)
        Files.deleteIfExists(pathWal)
        Files.deleteIfExists(path)
    } catch (t: Throwable) {
        Logger.instance.f(t, "delete: ${data.fileId}")
        false
    }
}

internal fun Scan.databaseFile(context: Context): File {
    return Directory(context).cacheDir.toPath().resolve(data.fileId).toFile()
}

internal fun Scan.toCouchbaseScan(): CouchbaseScan {
    return CouchbaseScan(
        id = scanId,
        duration = duration,
        created = created,
        updated = updated,
        endTime = endTime,
        sessionType = MapTypeMapper.toOrdinal(scanMode),
        mac = mac,
        text = text,
        location = location?.toCouchbaseLocation(),
        data = data.toCouchbaseFileInfo(),
    )
}

internal fun CouchbaseScan.toScanModel(): Scan {
    return Scan(
        scanId = id,
        duration = duration,
        created = created,
        updated = updated,
        endTime = endTime,
        scanMode = MapTypeMapper.fromOrdinal(sessionType)!!,
        mac = mac,
        text = text,
        location = location?.toLocationModel(),
        data = data.toFileInfo()
    )
}

private fun CouchbaseLocation.toLocationModel(): GeoLocation {
    return GeoLocation(this.latitude, this.longitude)
}

private fun GeoLocation.toCouchbaseLocation(): CouchbaseLocation {
    return CouchbaseLocation(this.latitude, this.longitude)
}
