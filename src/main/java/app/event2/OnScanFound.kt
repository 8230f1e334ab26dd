/*
 * Carries a Scan, its ScanSessionDatabase and a boolean marking it new.
 */
package app.event2

import app.scan.model.Scan
import eu.eldenia.app.storage.data.database.ScanSessionDatabase

data class OnScanFound(
    val scan: Scan,
    val database: ScanSessionDatabase,
    val newScan: Boolean
)
