package app.factory.subscriptions

import app.clientid.DeviceRegistrar
import app.result.Result
import app.result.toFailure

/**
 * Fetches this device's features again from the client-id registry and keeps them where
 * [ClientIdPremiumState] reads the premium state; what the fetch throws is its failure.
 */
class ClientIdFeaturesRefresh(private val registrar: DeviceRegistrar) : RefreshPremiumFeatures {
    override suspend fun invoke(): Result<Unit> =
        registrar.register().fold({ Result.success(Unit) }, { it.toFailure() })
}
