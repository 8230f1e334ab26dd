/*
 * Writes a home-point mark on the given dispatcher and returns the stored copy as a Mark. The Mark
 * is converted to its storage form, written under its id through the MarkWriter, and the written
 * value is mapped back.
 */
package app.marks2

import app.error2.ErrorCauseWrapper
import app.marks.mapping.toCouchbaseMark
import app.marks.mapping.toDomainMark
import app.marks3.Mark
import app.result.ErrorMapper
import app.result.Result
import app.search.HomePointRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import persistence.marks.MarkWriter

class HomePointMarkRepository(
    private val dispatcher: CoroutineDispatcher,
    private val homePointDataSource: MarkWriter,
) : HomePointRepository {

    override suspend fun fetchHomePointMark(mark: Mark): Result<Mark> = withContext(dispatcher) {
        val result = try {
            val homePointMark = mark.toCouchbaseMark()
            Result.success(
                homePointDataSource.writeMark(mark.id, homePointMark).toDomainMark()
            )
        } catch (e: Throwable) {
            // Every Throwable from conversion, writing or mapping ends up here as a failed Result.
            Result.failure(ErrorCauseWrapper(ErrorMapper.map(e)))
        }

        result
    }
}
