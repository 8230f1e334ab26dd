/*
 * Polls the user on a fixed delay and signals through a shared flow once the e-mail is validated.
 * start stops any earlier run, opens a fresh JobScope and launches the loop. stop cancels and
 * clears both the job and the scope. It runs when the loop ends and on each signal a
 * validationFlow collector receives, so the first received signal ends polling. With no collector,
 * emissions are dropped because the flow keeps no replay.
 */
package eu.eldenia.app.feature.accounts.update.email

import app.coroutines2.JobScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.result.Result
import app.auth.User2
import app.auth2.SecondPort

internal class EmailVerificationPeriodicCheckerImpl(
    private val dispatcher: CoroutineDispatcher,
    private val refreshUser: SecondPort,
) : EmailVerificationPeriodicChecker {

    override val validationFlow: Flow<Unit> get() = sharedFlow.asSharedFlow().onEach { stop() }
    override val active: Boolean get() = job?.isActive ?: false

    private val sharedFlow = MutableSharedFlow<Unit>()

    private var job: Job? = null
    private var scope: CoroutineScope? = null

    override fun start(config: EmailVerificationPeriodicChecker.Config) {
        stop()
        val scope = JobScope(dispatcher = dispatcher)
        job = scope.launch {
            launchCheckerJob(config)
        }
        this.scope = scope
    }

    // Refreshes the user once per delay over the run period and signals when the e-mail is validated.
    private suspend fun launchCheckerJob(config: EmailVerificationPeriodicChecker.Config) =
        (config.runPeriodMillis downTo 0L step config.delayMillis).forEach { _ ->
            delay(config.delayMillis)

            @Suppress("UNCHECKED_CAST")
            val isValidated = when (val result = refreshUser() as Result<User2>) {
                is Result.Success -> result.value.isValidated
                is Result.Failure -> false
            }

            if (isValidated) {
                sharedFlow.emit(Unit)
            }
        }.also {
            // With runPeriodMillis 10000 and delayMillis 2000, the loop passes 10000, 8000, 6000,
            // 4000, 2000 and 0, which is six refreshes after about 12 s in all. A delayMillis of
            // zero makes step throw.
            stop()
        }

    override fun stop() {
        job?.cancel()
        job = null
        scope?.cancel()
        scope = null
    }
}
