package app.factory.subscriptions

import app.clientid.ClientIdInfo
import app.clientid.DeviceRegistrar
import app.result.Result
import billing.SubscriptionStatus
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * The premium state as the client-id registry holds it: premium is the global bathymetry feature
 * that the server grants this device. No stored info or no such feature is None, an unexpired
 * feature Active (Standard details), an expired one Expired. The registry's device-limit flag is
 * each status's clientIdLimitExceeded.
 */
class ClientIdPremiumState(
    private val clientIdRepository: DeviceRegistrar,
) : GetPremiumState {

    override suspend fun invoke(): Result<SubscriptionStatus> {
        val limitExceeded = clientIdRepository.deviceLimitHasBeenReached
        val feature = clientIdRepository.getInfo().getOrNull()?.features
            ?.firstOrNull { it.name.contains(ClientIdInfo.SpecialClientId.GlobalBathymetryClientId.name) }
            ?: return Result.Success(SubscriptionStatus.None(limitExceeded))
        val expiration = OffsetDateTime.ofInstant(feature.expireTime.toInstant(), ZoneId.systemDefault())
        return Result.Success(
            if (feature.isUnexpired) {
                SubscriptionStatus.Active(
                    clientIdLimitExceeded = limitExceeded,
                    isSubscriptionBased = null,
                    expirationDate = expiration,
                    googleSubscription = null,
                    details = SubscriptionStatus.SubscriptionDetails.Standard,
                )
            } else {
                SubscriptionStatus.Expired(limitExceeded, expiration)
            },
        )
    }
}
