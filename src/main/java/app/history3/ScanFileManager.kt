/*
 * Joins the local repository with the app context to load scans by id or name and to locate each
 * scan's database file.
 */
package app.history3

import android.content.Context
import app.data.LocalRepository
import app.extension.databaseFile
import app.scan.model.Scan
import java.io.File

class ScanFileManager(val context: Context, val scanRepository: LocalRepository) {

    /**
     * A failed load gives null instead of throwing.
     */
    suspend fun fetchScanData(id: String): Scan? = scanRepository.loadById(id).getOrNull()

    fun getScanFile(scan: Scan): File = scan.databaseFile(context)

    /**
     * This reads the disk on every call, so the answer can change between calls.
     */
    fun hasScanFile(scan: Scan): Boolean = scan.databaseFile(context).exists()
    
    suspend fun loadScanDetails(itemId: String) = scanRepository.findByName(itemId)
    
    fun cancelByTag(tag: String) {
        scanRepository.removeById(tag)
    }
    
    suspend fun deleteScan(scan: Scan) = scanRepository.insert(scan)
}
