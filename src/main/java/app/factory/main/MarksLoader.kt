package app.factory.main

import app.repository.MarksRepository

class MarksLoader(
    private val repository: MarksRepository,
) : LoadMarksUseCase {

    /**
     * Returns the repository's result unchanged, failures included.
     */
    override suspend operator fun invoke() = repository.loadMarks()
}
