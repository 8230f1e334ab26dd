/*
 * Registers the device and reads its client id info or a special client id's feature, each in a
 * Result, and adds to CacheCleaner the clearing of cached metadata and feature properties.
 */
package app.clientid

import maintenance.CacheCleaner

interface DeviceRegistrar : CacheCleaner {
    suspend fun clearCachedMetaData()

    suspend fun clearFeatureProperties(specialClientId: ClientIdInfo.SpecialClientId): Result<Unit>

    /**
     * This flag returns directly, while the other members suspend.
     */
    val deviceLimitHasBeenReached: Boolean

    suspend fun getFeature(specialClientId: ClientIdInfo.SpecialClientId): Result<ClientIdInfo.Feature>

    suspend fun getInfo(): Result<ClientIdInfo>

    suspend fun register(): Result<Unit>
}
