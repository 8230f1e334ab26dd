package app.injection3

import app.factory.subscriptions.GetPremiumState
import app.factory.subscriptions.IsUserCountrySupported
import app.settings2.UserSettings
import billing2.ActiveContestsAction
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Determines whether the user is eligible to see premium offers.
 *
 * - Not eligible while the premium state is [ActiveContestsAction.Active].
 * - Otherwise eligible when no creation time is stored, or when at least
 *   one month has passed since the stored creation time.
 */
class PremiumOfferEligibility(
    private val appSettingsRepository: UserSettings,
    private val isUserCountrySupported: IsUserCountrySupported,
    private val getPremiumState: GetPremiumState
) : ListingTask {
    override suspend operator fun invoke() =
        arrow.core.computations.either {
            bind(isUserCountrySupported())

            val premiumState =
                bind(getPremiumState())

            val hasActiveSubscription =
                premiumState is ActiveContestsAction.Active

            when {
                // An active premium state decides the answer without reading createdAt.
                hasActiveSubscription -> false

                else -> {
                    val createdAt = appSettingsRepository.createdAt

                    when {
                        // Zero or negative counts as no stored creation time.
                        createdAt <= 0 -> true

                        else -> {
                            // The month is counted in calendar days of the device zone. Time of
                            // day is dropped.
                            val createdDate =
                                Instant.ofEpochMilli(createdAt)
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalDate()

                            // The check is inclusive, so eligibility starts on that day.
                            // plusMonths clamps, so a start on the 31st before a 30-day month is
                            // eligible from the 30th.
                            LocalDate.now() >= createdDate.plusMonths(1)
                        }
                    }
                }
            }
        }
}
