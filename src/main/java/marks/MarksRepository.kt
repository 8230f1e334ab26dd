package marks

import app.database4.ScanListItem
import app.error2.ErrorCauseWrapper
import app.marks3.Mark
import app.result.Result
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

/**
 * The user's marks (notes and places), kept in the local database; MarkRepositoryImpl is the one
 * the app builds.
 */
interface MarksRepository {
    suspend fun getShareableMarks(): Either<ErrorCauseWrapper, List<Mark>>

    suspend fun getMark(id: String): Either<ErrorCauseWrapper, Mark>

    fun stopObservingMarks(tag: String)

    suspend fun saveMark(mark: Mark): Either<ErrorCauseWrapper, Mark>

    suspend fun delete(id: String): Either<ErrorCauseWrapper, Unit>

    suspend fun observeMarks(listName: String): Flow<List<Either<ErrorCauseWrapper, ScanListItem?>>>

    suspend fun updateMark(mark: Mark): Either<ErrorCauseWrapper, Unit>

    suspend fun getAllMarks(): Either<ErrorCauseWrapper, List<Mark>>

    suspend fun getPoiMarks(): Either<ErrorCauseWrapper, List<Mark>>

    suspend fun getSpecialMarks(): Either<ErrorCauseWrapper, List<Mark>>

    /** A mark's document is keyed by the mark's id. */
    suspend fun getMarkForDocument(document: String): Either<ErrorCauseWrapper, Mark> = getMark(document)

    /** Every mark of the marks store, the one getMark and getMarkForDocument read. */
    suspend fun getMarks(): Result<List<Mark>>
}
