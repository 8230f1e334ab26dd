package testing

import app.injection.factories.MapScanViewModel
import app.scan.splitter.ScanScreenState
import kotlinx.coroutines.flow.StateFlow

/** The scan review store's state as its reducers left it (MapScanViewModel keeps it private). */
@Suppress("UNCHECKED_CAST")
internal val MapScanViewModel.reviewState: ScanScreenState
    get() = (MapScanViewModel::class.java.getDeclaredField("storeState").apply { isAccessible = true }.get(this) as StateFlow<ScanScreenState>).value
