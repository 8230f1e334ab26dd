package app.factory.main

import app.repository.MarksRepository

class MarkSummaryLoader(
    private val repository: MarksRepository,
) : LoadMarkSummaryUseCase {

    /**
     * Returns the repository's summary result unchanged, failures included.
     */
    override suspend operator fun invoke() = repository.loadSummary()
}
