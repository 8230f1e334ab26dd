package app.history2

import app.data.LocalRepository
import arrow.core.computations.either

/**
 * Yields only the scan mode of the document loaded by identifier.
 */
class KeyedHistoryFetcher(private val repository: LocalRepository) : GetDocumentScanModeUseCase {
    // Short-circuits with the repository's error when the lookup fails
    override suspend fun invoke(identifier: String) = either {
        repository.loadById(identifier).bind().scanMode
    }
}
