/*
 * Polls the login API at a fixed interval, over a run period taken from the config, to learn
 * whether the user's email has been validated. start ends any earlier run and launches one
 * coroutine in a fresh scope. On a validated status, that coroutine saves the user as verified,
 * signals validationFlow and stops itself. Failed checks are logged and polling continues.
 */
package eu.eldenia.app.feature.accounts.updateEmail

import error.logging.ErrorLogger
import eu.eldenia.app.api.injection.annotation.LoginDefault
import eu.eldenia.app.api.login.LoginApi
import eu.eldenia.app.modules.connection.network.utils.ConnectionUtils
import eu.eldenia.core.authorization.User
import eu.eldenia.core.authorization.UserManager
import eu.eldenia.core.utils.coroutines.scope.AppCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

class EmailVerificationPeriodicCheckerImpl(
    private val dispatcher: CoroutineDispatcher,
    private val userManager: UserManager,
    private val connectionUtils: ConnectionUtils,
    @LoginDefault private val loginApi: LoginApi
) : EmailVerificationPeriodicChecker {

    companion object {
        private const val EMAIL_STATUS_VALIDATED = "validated"
    }

    /**
     * job and scope are set together by start and cleared together by stop, so both are null
     * whenever no run was started or it was stopped.
     */
    private var job: Job? = null
    private var scope: CoroutineScope? = null
    override val active get() = job?.isActive ?: false

    /**
     * Conflated, so it keeps only the latest signal and a collector that subscribes after
     * validation still receives it.
     */
    private val validationChannel = ConflatedBroadcastChannel<Unit>()
    override val validationFlow: Flow<Unit> = validationChannel.asFlow()

    override fun start(config: EmailVerificationPeriodicChecker.Config, user: User) {
        // Ending any earlier run first keeps at most one polling coroutine alive per instance.
        stop()
        val scope = AppCoroutineScope(dispatcher = dispatcher)
        job = scope.launch { launchCheckerJob(config, user) }
        this.scope = scope
    }

    // One check per delay interval over the whole run period, skipped while offline.
    private suspend fun launchCheckerJob(
        config: EmailVerificationPeriodicChecker.Config,
        user: User
    ) {
        // With the defaults, 3,600,000 down to 0 in steps of 300,000 gives 13 checks, each after a
        // five-minute wait; a non-positive delayMillis makes step throw IllegalArgumentException.
        val count = (config.runPeriodMillis downTo 0L step config.delayMillis).count()
        repeat(count) {
            delay(config.delayMillis)
            // An offline pass still uses up one counted iteration, so time without a network
            // shortens the checking.
            if (!connectionUtils.isNetworkAvailable()) return@repeat
            checkForVerificationStatus(user)
        }
    }

    /**
     * Exceptions from the request or the user update are caught and logged, so one failed check
     * does not end the loop.
     */
    private suspend fun checkForVerificationStatus(user: User) = runCatching {
        val userData = loginApi.getUserData(user.token).body()
        if (userData != null && userData.emailStatus == EMAIL_STATUS_VALIDATED) {
            userManager.updateUser(user = user.copy(email = userData.email, emailVerified = true))
            validationChannel.offer(Unit)
            // Cancels the very job running this check; the loop ends at its next delay.
            stop()
        }
    }.onFailure { ex -> ErrorLogger.log(ex) }

    override fun stop() {
        job?.cancel()
        job = null
        scope?.cancel()
        scope = null
    }
}
