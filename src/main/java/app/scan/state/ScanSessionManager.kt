package app.scan.state

import app.display2.ScanMode
import app.scan.model.Scan
import eu.eldenia.app.storage.data.database.ScanSessionDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import sonar.data.Params

/**
 * The app's one scan session state: which scan, if any, is being recorded. It starts
 * NotInitialized; loading it, or clearing it, leaves no scan in session (Empty). A recording puts
 * its scan in as Ready, then Active. The scan mode chosen last is kept for the next session.
 */
class ScanSessionManager : ViewStateHolder {

    private val state = MutableStateFlow<ScanState>(ScanState.NotInitialized)

    /** The mode the next session records in. */
    var scanMode: ScanMode? = null
        private set

    override fun getStateFlow(): StateFlow<ScanState> = state.asStateFlow()

    override suspend fun load(): Any? {
        // A loaded session that no recording has started holds no scan.
        state.compareAndSet(ScanState.NotInitialized, ScanState.Empty)
        return Unit
    }

    override fun bind(scanMode: ScanMode) {
        this.scanMode = scanMode
    }

    override fun clear() {
        state.value = ScanState.Empty
    }

    /** A recording has opened the scan's session database: the scan is in session, new. */
    fun start(scan: Scan, database: ScanSessionDatabase) {
        state.value = ScanState.Ready(scan, database, newScan = true)
    }

    override fun attach(scanParams: Params) {
        // Settings changes go to the recording of the scan in session; this holder keeps no
        // recording of its own.
    }
}
