package app.result

import app.error2.CauseWrapper
import app.error2.NoInternetConnectionFailure
import app.error2.ValidationFailure
import app.factory.subscriptions.GetPremiumStateImpl
import billing.SubscriptionStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.net.UnknownHostException

class ResultTest {

    @Test
    fun resultOfTurnsWhatIsThrownIntoTheFailureCallersHandle() {
        val offline = Result.resultOf { throw UnknownHostException("api") }
        assertSame(NoInternetConnectionFailure.INSTANCE, (offline as Result.Failure).error)

        val given = ValidationFailure("bad")
        assertSame(given, (Result.resultOf { throw given } as Result.Failure).value)

        val other = IOException("disk")
        val wrapped = (Result.resultOf { throw other } as Result.Failure).value
        assertTrue(wrapped is CauseWrapper && wrapped.cause === other)
    }

    @Test
    fun flatMapAndFlattenStopAtTheFirstFailure() {
        val invalid = ValidationFailure("no")
        assertEquals(Result.Success(3), success(1).flatMap { success(it + 2) })
        assertEquals(Result.Failure(invalid), success(1).flatMap { failure(invalid) }.map { it })
        assertEquals(Result.Failure(invalid), success(failure(invalid)).flatten())
        assertEquals(-1, failure(invalid).fold({ 1 }, { -1 }))
    }

    @Test
    fun premiumStateWithoutARealSourceIsNotPremium() = runBlocking {
        val state = GetPremiumStateImpl().invoke()
        val status = (state as Result.Success).value
        assertTrue(status is SubscriptionStatus.None && !status.clientIdLimitExceeded)
    }
}
