/*
 * Decides whether the product list should be shown automatically. invoke first binds the country
 * check, so a Left ends the computation there. A missing stored display time means the list should
 * show. Otherwise the stored epoch millis, read as a UTC time, must lie more than the delay before
 * now. The delay is the developer-mode value only when developer mode and its override flag are
 * both on, and 24 hours otherwise.
 */
package app.injection3

import app.factory.subscriptions.IsUserCountrySupported
import app.location2.PromotionPreferences
import app.settings2.UserSettings
import eu.eldenia.app.feature.developermode.DeveloperMode
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.hours

class ProductListAutoDisplayPolicy(
    private val isUserCountrySupported: IsUserCountrySupported,
    private val commonPreferences: PromotionPreferences,
    private val preferences: UserSettings
) : WriteTask {
    private fun isOverrideEnabled(mode: DeveloperMode): Boolean = mode.enabled && mode.overrideProductListAutomaticDisplayTime

    private fun getDisplayDelay(mode: DeveloperMode): kotlin.time.Duration =
        if (isOverrideEnabled(mode)) {
            mode.productListAutomaticDisplayAfter
        } else {
            defaultDisplayDelay()
        }

    /** Without the developer override, the list shows again a day after it was last shown. */
    private fun defaultDisplayDelay(): kotlin.time.Duration = 24.hours

    private fun isAfterDisplayDelayLimit(
        now: OffsetDateTime?,
        expired: OffsetDateTime?
    ): Boolean {
        if (now == null) return false

        expired ?: return false

        // The Kotlin Duration is rebuilt as a java.time Duration from whole seconds and
        // nanoseconds so it can be subtracted from an OffsetDateTime.
        val delay: Duration =
            getDisplayDelay(preferences.developerMode).toComponents { seconds, nanoseconds ->
                Duration.ofSeconds(seconds, nanoseconds.toLong())
            }

        // The comparison is strict. If the list was last shown at 10:00 UTC with the default
        // delay, now at 10:00 UTC the next day gives now minus 24h equal to expired, which is
        // false; any later moment gives true.
        return now.minus(delay) > expired
    }

    override suspend operator fun invoke() =
        arrow.core.computations.either {
            isUserCountrySupported().bind()

            val now: OffsetDateTime = OffsetDateTime.now()

            val displayTime: Long? =
                commonPreferences.productListDisplayTime

            val isAfterDisplayDelay =
                displayTime?.let { timeStamp ->
                    val expired =
                        OffsetDateTime.ofInstant(
                            Instant.ofEpochMilli(timeStamp),
                            ZoneOffset.UTC
                        )
                    // now and expired are always non-null here, so the null guards in the helper
                    // do not trigger on this path.
                    isAfterDisplayDelayLimit(now, expired)
                } ?: true

            isAfterDisplayDelay
        }
}
