/*
 * Answers any Id with a failure result wrapping a new CauseWrapper, so the outcome never depends
 * on the id given.
 */
package app.events3

import eu.eldenia.core.utils.Id
import app.result.ResultFactory
import app.feature.FeatureModuleP
import app.error2.CauseWrapper

class DefaultIdHandler : FeatureModuleP {
    override suspend operator fun invoke(id: Id) = createDefault(id.value)
    private suspend fun createDefault(id: String) = ResultFactory.failure(
        CauseWrapper(),
    )
}
