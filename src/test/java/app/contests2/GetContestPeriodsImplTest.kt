/*
 * Feeds GetContestPeriodsImpl a proxied ContestsRepository whose every method returns one fixed
 * Result and records the method name with its first argument. It checks how an empty list and a
 * failure are turned into Either values, and which repository call carries the contest id.
 */
package app.contests2

import app.contest.ContestPeriodDatabaseEntity
import app.contests.domain.ContestsRepository
import app.error2.NotFoundFailure
import app.result.Result
import arrow.core.Either
import eu.eldenia.features.contests.domain.entity.ContestId
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class GetContestPeriodsImplTest {
    /**
     * Each call builds a new implementation, and the caller's asked list records the calls of all
     * of them in order.
     */
    private fun periods(answer: Result<List<ContestPeriodDatabaseEntity>>, asked: MutableList<Any?>) =
        GetContestPeriodsImplFactory.newInstance(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContestsRepository::class.java)) { _, method, args ->
                asked += method.name to args!![0]
                answer
            } as ContestsRepository,
        )

    @Test
    fun anEmptyFetchIsAFailureAndARepositoryFailurePassesThrough() = runBlocking {
        val asked = mutableListOf<Any?>()

        // A successful but empty list becomes Left(ContestPeriodListEmpty), and a Failure keeps
        // its NotFoundFailure as Left.
        assertEquals(Either.Left(ContestPeriodListEmpty), periods(Result.Success(emptyList()), asked)(ContestId.of(3)))
        assertEquals(Either.Left(NotFoundFailure), periods(Result.Failure(NotFoundFailure), asked)(ContestId.of(4)))
        // ContestId.of(3) reaches syncOne as the Long 3L, so the id is unwrapped before the
        // repository call.
        assertEquals(listOf<Any?>("syncOne" to 3L, "syncOne" to 4L), asked)
    }
}
