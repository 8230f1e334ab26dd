package app.factory.subscriptions

import app.devices.DeviceInfo
import app.error2.NotFoundFailure
import app.error2.ValidationFailure
import app.result.Result
import repository.BenefitsRepository

/**
 * Whether a guest may have premium activated for free: how many of the features of the sonar that
 * the app last connected to the benefits service still grants. With no sonar kept, or none
 * granted, the guest is not eligible.
 */
class CheckGuestAutoClaimEligibilityUseCase(
    private val benefitsRepository: BenefitsRepository,
    private val deviceInfo: DeviceInfo,
) {
    suspend operator fun invoke(): Result<Int> {
        val sonar = deviceInfo.loadConnection() ?: return Result.Failure(NotFoundFailure)
        return benefitsRepository.countEligibleFeatures(sonar.mac, sonar.name, listOf(sonar.mac)).fold(
            { Result.Failure(it) },
            { count -> if (count > 0) Result.Success(count) else Result.Failure(ValidationFailure("Guest user has no eligible sonars.")) },
        )
    }
}
