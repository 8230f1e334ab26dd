/*
 * Contract for a start/stop periodic email-verification check exposing an active flag and a Unit
 * flow; Config defaults to one hour and five minutes, in milliseconds.
 */
package eu.eldenia.app.feature.accounts.update.email

import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

interface EmailVerificationPeriodicChecker {

    val active: Boolean
    val validationFlow: Flow<Unit>

    data class Config(
        val runPeriodMillis: Long = TimeUnit.HOURS.toMillis(1),
        val delayMillis: Long = TimeUnit.MINUTES.toMillis(5)
    )

    fun start(config: Config = Config())
    fun stop()
}
