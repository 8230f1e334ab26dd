package app.history2

import app.display2.ScanMode
import app.result.Result

/** The scan mode of the stored scan with that id (KeyedHistoryFetcher). */
interface GetDocumentScanModeUseCase {
    suspend operator fun invoke(identifier: String): Result<ScanMode>
}
