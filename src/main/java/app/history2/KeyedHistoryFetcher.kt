package app.history2

import app.data.LocalRepository
import app.display2.ScanMode
import app.result.Result

/**
 * Yields only the scan mode of the document loaded by identifier.
 */
class KeyedHistoryFetcher(private val repository: LocalRepository) : GetDocumentScanModeUseCase {
    // Short-circuits with the repository's error when the lookup fails
    override suspend fun invoke(identifier: String): Result<ScanMode> =
        repository.loadById(identifier).fold({ Result.Failure(it) }, { Result.Success(it.scanMode) })
}
