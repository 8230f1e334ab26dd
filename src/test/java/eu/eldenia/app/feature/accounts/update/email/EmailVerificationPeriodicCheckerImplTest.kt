/*
 * Polls the user refresh until the email is validated. The fake refresh counts its calls and
 * answers "unvalidated" twice, then "validated". The collector on validationFlow is started before
 * the checker, the checker runs with a 10 ms delay, and the test awaits the first signal within
 * five seconds. The test then checks that at least three refreshes happened and that the checker
 * is no longer active.
 */
package eu.eldenia.app.feature.accounts.update.email

import app.auth.User2
import app.auth2.SecondPort
import app.result.Result
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: the polling threads reach Android classes, which need the sandbox.
@RunWith(RobolectricTestRunner::class)
class EmailVerificationPeriodicCheckerImplTest {

    @Test
    fun pollingSignalsOnceTheRefreshedUserIsValidatedAndThenStops() = runBlocking {
        var refreshes = 0
        // The server answers "unvalidated" twice, then "validated".
        val refreshUser = object : SecondPort {
            // ++refreshes counts this call first, so calls 1 and 2 answer "unvalidated" and call 3
            // and later answer "validated".
            override suspend fun invoke(): Any = Result.Success(
                User2.empty.copy(id = 7, emailStatus = if (++refreshes < 3) "unvalidated" else "validated"),
            )
        }
        val checker = EmailVerificationPeriodicCheckerImpl(Dispatchers.Default, refreshUser)
        // UNDISPATCHED runs the collector up to its first suspension right away, so it is
        // listening before start() can emit.
        val signal = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5_000) { checker.validationFlow.first() }
        }

        // A 10 ms delay keeps the three refreshes well inside the five-second timeout.
        checker.start(EmailVerificationPeriodicChecker.Config(runPeriodMillis = 2_000, delayMillis = 10))
        signal.await()

        // At least three calls are needed, because the third is the first validated answer.
        assertTrue(refreshes >= 3)
        // Once the signal came, the checker reports itself stopped.
        assertFalse(checker.active)
    }
}
