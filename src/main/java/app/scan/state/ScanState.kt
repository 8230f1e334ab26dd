/*
 * Models a scan's lifecycle: scan is null only in NotInitialized and Empty, while Ready also
 * carries the session database and whether the scan is new.
 */
package app.scan.state

import app.scan.model.Scan
import eu.eldenia.app.storage.data.database.ScanSessionDatabase

sealed interface ScanState {
    val scan: Scan?

    data object NotInitialized : ScanState {

        override val scan: Scan?
            get() = null

    }

    data object Empty : ScanState {

        override val scan: Scan?
            get() = null

    }

    data class Active(override val scan: Scan) : ScanState

    data class Ready(
        override val scan: Scan,
        val database: ScanSessionDatabase,
        val newScan: Boolean,
    ) : ScanState
}
