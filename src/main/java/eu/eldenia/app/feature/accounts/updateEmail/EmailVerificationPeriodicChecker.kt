package eu.eldenia.app.feature.accounts.updateEmail

import eu.eldenia.core.authorization.User
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

/**
 * Periodically check for if the email has been validated for the currently logged-in user.
 *
 * If so, the checker will stop. Otherwise, it will continue to run for
 * Config.runPeriodMillis milliseconds.
 */
interface EmailVerificationPeriodicChecker {

    /**
     * Both values are in milliseconds. By default it checks every five minutes for an hour.
     * delayMillis must be above zero, since the implementation uses it as a range step.
     */
    data class Config(
        val runPeriodMillis: Long = TimeUnit.HOURS.toMillis(1),
        val delayMillis: Long = TimeUnit.MINUTES.toMillis(5)
    )

    /**
     * Hot flow to be notified when the verification has been completed.
     */
    val validationFlow: Flow<Unit>

    /**
     * Check if the email verification status is currently running.
     */
    val active: Boolean

    /**
     * Start the checker.
     */
    fun start(config: Config = Config(), user: User)

    /**
     * Stop the checker.
     */
    fun stop()
}
