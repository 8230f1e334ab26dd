/*
 * Runs device validation and turns the outcome into a DeviceLimitState, persisting a last-session
 * timestamp in a metadata table under a fixed key. validate runs its checks in order and stops at
 * the first that returns. A pending agreement clears feature data and returns Idle. Otherwise it
 * tries registration and handles success or a Conflict. After that it checks whether the clock
 * moved backwards, and finally checks the feature together with network state. All metadata DAO
 * calls run on the injected dispatcher.
 */
package eu.eldenia.app.feature.cidregistry

import app.agreement2.AgreementStatus
import app.clientid.ClientIdInfo
import app.clientid.DeviceLimitState
import app.clientid.DeviceRegistrar
import app.clientid.Validator
import app.clientid.hasActiveFeature
import eu.eldenia.app.feature.triton.packages.PackageManager
import eu.eldenia.app.feature.triton.packages.database.dao.MetadataDao
import eu.eldenia.app.feature.triton.packages.database.entity.MetadataEntity
import eu.eldenia.core.clientId.error.ClientIdError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import logging.Logger
import maintenance.CacheCleaner
import unnamed.toClientIdInfo
import app.device2.NetworkState

internal class ClientIdRefreshManagerImpl(
    private val dispatcher: CoroutineDispatcher,
    private val clientIdRepository: DeviceRegistrar,
    private val dao: MetadataDao,
    private val purger: CacheCleaner,
    private val packageManager: PackageManager,
    private val connectionUtils: NetworkState,
    private val userRepository: AgreementStatus,
) : Validator {

    private companion object {
        private const val KEY_LAST_SESSION_TIME = "last_session_time"
    }

    /**
     * Maps the feature lookup error to a verdict: either not-found error gives true,
     * RequiresValidation or Expired gives false, and anything else, including null from a
     * successful lookup, gives true.
     */
    private suspend fun isFeatureValid(): Boolean {
        val exception = checkGlobalBathymetryFeature()

        return when (exception) {
            is ClientIdError.NotFound,
            is ClientIdError.Feature.NotFound,
            -> {
                true
            }

            is ClientIdError.Feature.RequiresValidation,
            is ClientIdError.Feature.Expired,
            -> {
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * Null means the GlobalBathymetry feature lookup succeeded; otherwise the failure itself is
     * returned.
     */
    private suspend fun checkGlobalBathymetryFeature(): Throwable? =
        clientIdRepository
            .getFeature(ClientIdInfo.SpecialClientId.GlobalBathymetryClientId)
            .exceptionOrNull()

    /**
     * Purges the cache, then notifies the package manager so package state reflects the cleared
     * data.
     */
    private suspend fun clearFeatureProperties() {
        purger.purge()
        packageManager.notifyPackagesChanged()
    }

    /**
     * Stored as a decimal string, which getLastSessionTime parses back.
     */
    private suspend fun saveLastSessionTime(value: Long) = withContext(dispatcher) {
        dao.add(MetadataEntity(KEY_LAST_SESSION_TIME, value.toString()))
    }

    private suspend fun getLastSessionTime(default: Long): Long = withContext(dispatcher) {
        // toLong throws on a stored value that is not numeric.
        dao.get(KEY_LAST_SESSION_TIME)?.toLong() ?: default
    }

    private suspend fun purge() = withContext(dispatcher) {
        dao.delete(KEY_LAST_SESSION_TIME)
    }

    override suspend fun validate(): DeviceLimitState {
        if (userRepository.isPending()) {
            Logger.instance.log("refreshAndValidate: GuestMode user validation")
            clearFeatureProperties()
            return DeviceLimitState.Idle
        }
        val currentTime = System.currentTimeMillis()
        // With nothing stored, the default equals currentTime, so the backward-clock comparison
        // below cannot fire on a first run; with 1000 stored and a clock reading 900, it does.
        val lastSessionTime = getLastSessionTime(currentTime)

        val registerState = clientIdRepository.register()
        if (registerState.isSuccess) {
            Logger.instance.log("refreshAndValidate: CID registration success")

            // The timestamp is only refreshed after a successful registration.
            saveLastSessionTime(currentTime)
            packageManager.notifyPackagesChanged()

            return DeviceLimitState.Failed
        } else {
            // Any error other than Conflict falls through to the clock and feature checks.
            val registerError = registerState.exceptionOrNull()
            if (registerError is ClientIdError.Conflict) {
                Logger.instance.log("refreshAndValidate: CID Conflict")

                // Deletes the stored timestamp before purging the cache.
                purge()
                purger.purge()

                // The conflict error is converted to client info, and hasActiveFeature decides the
                // AtDeviceLimit flag.
                return registerError.toClientIdInfo()
                    .let { DeviceLimitState.AtDeviceLimit(it.hasActiveFeature()) }
            }
        }

        if (currentTime < lastSessionTime) { // check time hack
            val isGlobalBathymetryValid = checkGlobalBathymetryFeature()
            // Clears data and returns Done only when the clock moved back and the feature lookup
            // succeeded; if the lookup failed, execution continues to the checks below.
            if (isGlobalBathymetryValid == null) {
                Logger.instance.log("refreshAndValidate: time hack detected")
                clearFeatureProperties()

                return DeviceLimitState.Done
            }
        }

        when {
            // Loading is reached only when the feature check is false and the device is not
            // connected outside trusted Wi-Fi.
            isFeatureValid() || connectionUtils.isConnectedOutsideTrustedWifi -> {
                return DeviceLimitState.Failed
            }
            else -> {
                // The lookup is called again here only to log its result.
                Logger.instance.log(
                    "refreshAndValidate: Global Bathymetry feature check result: ${
                        checkGlobalBathymetryFeature()
                    }",
                )
                Logger.instance.log("refreshAndValidate: online validation is required")

                clearFeatureProperties()

                return DeviceLimitState.Loading
            }
        }
    }
}
