package app.contests

import eu.eldenia.features.contests.data.api.ContestDTO

interface ContestLocalSource {
    /**
     * Throws ContestException, which callers must handle beside the result.
     */
    @Throws(ContestException::class)
    suspend fun loadLocal(): List<ContestDTO>
}
