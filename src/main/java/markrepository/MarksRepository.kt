package markrepository

import app.error2.Failure
import app.marks3.Mark
import app.result.Result
import arrow.core.Either
import eu.eldenia.core.utils.Id

/** The marks store as the catch edit reads it: one mark by its id, saved or deleted. */
class MarksRepository(private val marks: marks.MarksRepository) {

    suspend fun get(id: String): Result<Mark> = marks.getMark(id).toResult()

    suspend fun save(mark: Mark): Result<Mark> = marks.saveMark(mark).toResult()

    suspend fun delete(id: Id): Result<Unit> = marks.delete(id.value).toResult()
}

internal fun <F : Failure, T> Either<F, T>.toResult(): Result<T> = fold({ Result.Failure(it) }, { Result.Success(it) })
