package premium

import app.devices.DeviceInfo
import app.error2.NotFoundFailure
import app.result.Result
import billing.AutoClaimStatus
import repository.BenefitsRepository

/**
 * The auto-claim of the sonar that the app last connected to (its address and name, as the
 * benefits service names a sonar and where it was found); with no sonar kept, there is none.
 */
class GetAutoClaimStatusImpl(
    private val benefitsRepository: BenefitsRepository,
    private val deviceInfo: DeviceInfo,
) : GetAutoClaimStatus {
    override suspend fun invoke(): Result<AutoClaimStatus> {
        val sonar = deviceInfo.loadConnection() ?: return Result.Failure(NotFoundFailure)
        return benefitsRepository.getAutoClaimBenefits(sonar.mac, sonar.name)
            .fold({ Result.Failure(it) }, { Result.Success(it) })
    }
}
