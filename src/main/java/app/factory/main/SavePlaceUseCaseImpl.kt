/*
 * Stores a mark filter in the repository and reports success; anything thrown by save propagates
 * instead of becoming a failure.
 */
package app.factory.main

import app.marks.mapping.MarkFilterModel
import persistence.marks.DepthSampleStore
import app.result.Result
import app.result.ResultFactory

class SavePlaceUseCaseImpl(
    private val repository: DepthSampleStore,
) : SetMarkFilter {

    override suspend operator fun invoke(filter: MarkFilterModel): Result<Unit> {
        repository.save(filter)

        return ResultFactory.success(Unit)
    }
}
