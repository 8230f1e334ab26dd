/*
 * Supplies a device UUID and caches it in memory after resolving it once. The persistent-id
 * feature flag decides whether resolution happens at all. When the flag is off, the cached value
 * is replaced with FeatureRegistry2.emptyUuid.
 */
package app.device4

import app.location2.Feature
import app.location2.FeatureRegistry2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import java.util.UUID

internal class DeviceIdRepositoryImpl(
    private val persistedDataSource: DeviceIdStore,
    private val deviceDataSource: DeviceIdSource,
    private val idProvider: IdProvider,
    private val dispatcher: CoroutineDispatcher,
) : DeviceUuidSource {
    private var currentUuid: DeviceUuid = DeviceUuid.maxUuid()

    /**
     * Serializes callers, so concurrent first calls do not fetch twice. Each caller's thread
     * blocks while the lookup runs.
     */
    @Synchronized
    override fun getUuid(): UUID {
            // Resolves the id on the dispatcher and waits for it before returning
            runBlocking(dispatcher) {
                if (Feature.PersistentDeviceId.isEnabled()) {
                    if (currentUuid.isEmpty()) {
                        currentUuid = fetchDeviceId()
                    }
                } else {
                    currentUuid = FeatureRegistry2.emptyUuid
                }
            }

            return currentUuid.value
        }

    // Persisted id first, then one derived from hardware, then a generated one
    private fun fetchDeviceId() = runCatching {
        // Each recoverCatching also catches exceptions thrown by its own block, so a failed save
        // falls through to the next source. If all three sources fail, the max sentinel is
        // returned, and isEmpty treats it as unset, so the next getUuid retries.
        DeviceUuid.parse(persistedDataSource.getDeviceId())
    }.recoverCatching {
        DeviceUuid.fromName(deviceDataSource.getDeviceId())
            .also { persistedDataSource.saveDeviceId(it.value.toString()) }
    }.recoverCatching {
        val id = idProvider.get()
        persistedDataSource.saveDeviceId(id)
        DeviceUuid.parse(id)
    }.getOrDefault(
        DeviceUuid.maxUuid()
    )
}
