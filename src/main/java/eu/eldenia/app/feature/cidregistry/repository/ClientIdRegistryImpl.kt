/*
 * Keeps a client id record fetched from a remote source in a local cache and answers feature
 * lookups from that cache. register fetches the record, rebases each feature's validTill onto the
 * device clock and stores it locally. getInfo, getFeature and clearFeatureProperties read only the
 * local source, so they fail with NotFound until register has stored a record. purge deletes the
 * cached record and every listed ref.
 */
package eu.eldenia.app.feature.cidregistry.repository

import timber.log.Timber as Logger
import eu.eldenia.app.feature.cidregistry.ClientIdInfo
import eu.eldenia.app.feature.cidregistry.ClientIdInfo.FeatureName
import eu.eldenia.app.feature.cidregistry.error.ClientIdError
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

internal class ClientIdRegistryImpl(
    private val localDataSource: ClientIdRegistryDataSource,
    private val remoteDataSource: ClientIdRegistryDataSource
) : ClientIdRegistry {

    /**
     * Wait for a valid ClientIdInfo from the remote source
     * Adjust the ClientIdInfo.Feature validTill date by this formula:
     * <samp>
     * validTill = getCalendarZeroTime(currentTime + min(feature.expires - serverTime, DAYS_IN_MONTH)).time
     * </samp>
     * Add the info to the local cache
     */
    override suspend fun register(): Result<Unit> = runCatching {
        // getOrThrow inside runCatching turns a remote failure into a failed Result, and the local
        // store is then skipped.
        remoteDataSource.getInfo().map(::updateTime).getOrThrow().let { info ->
            localDataSource.addInfo(info).getOrThrow()
        }
    }

    override suspend fun getInfo(): Result<ClientIdInfo> = runCatching {
        // Any local read failure is reported as NotFound, and its original cause is dropped.
        localDataSource.getInfo().getOrElse {
            throw ClientIdError.NotFound
        }
    }

    override suspend fun getFeature(
        name: FeatureName
    ): Result<ClientIdInfo.Feature> = runCatching {
        // Validation throws inside runCatching, so its error becomes the returned failure and is
        // logged below.
        findFeature(name).getOrThrow().also(::validateFeature)
    }.onFailure {
        Logger.i("getFeature: $it")
    }

    /**
     * Remove all values from the ClientIdInfo.Feature
     */
    override suspend fun clearFeatureProperties(name: FeatureName): Result<Unit> =
        runCatching {
            Logger.d("clearFeatureProperties() called")
            val feature = findFeature(name).getOrThrow()
            val registry = localDataSource.getInfo().getOrThrow()
            val updatedFeature = feature.copy(values = emptyMap())
            // Drops entries whose name equals name.value and appends the cleared copy, so the
            // feature moves to the end of the list.
            val updatedFeatures = registry.features.filterNot { it.name == name.value } + updatedFeature
            localDataSource.addInfo(
                registry.copy(features = updatedFeatures)
            ).getOrThrow()
        }.onFailure {
            Logger.i("getFeature: $it")
        }

    override suspend fun purge() {
        runCatching {
            Logger.d("purge() called")
            localDataSource.deleteInfo()
            val refs = localDataSource.listRef().getOrThrow()
            for (ref in refs) {
                localDataSource.deleteRef(ref)
            }
        }
    }

    private suspend fun findFeature(feature: FeatureName): Result<ClientIdInfo.Feature> =
        runCatching {
            // Takes the first feature whose name contains the requested value, so list order
            // decides between names that share a substring.
            localDataSource.getInfo().getOrElse { throw ClientIdError.NotFound }
                .features.firstOrNull { it.name.contains(feature.value) }
                ?: throw ClientIdError.Feature.NotFound
        }

    private fun validateFeature(feature: ClientIdInfo.Feature) {
        val currentTime = Date(currentTime())
        if (feature.validTill.before(currentTime)) {
            throw ClientIdError.Feature.RequiresValidation
        }
        // validTill is checked first, so a feature past both dates reports RequiresValidation.
        if (feature.expires.before(currentTime)) {
            throw ClientIdError.Feature.Expired
        }
    }

    /**
     * Example: the server clock reads day 0 and a feature expires on day 10, so the offset is 10
     * days. With the device at day 5, validTill is day 15 at local midnight. An expiry 45 days
     * ahead is capped at 30 days. A past expiry gives a negative offset, which puts validTill
     * before now.
     */
    private fun updateTime(info: ClientIdInfo): ClientIdInfo {
        val serverTime = info.serverTime.time
        val currentTime = currentTime()
        return info.copy(
            features = info.features.map { feature ->
                val validTill = getCalendarZeroTime(
                    currentTime + min(
                        feature.expires.time - serverTime,
                        TimeUnit.DAYS.toMillis(DAYS_IN_MONTH)
                    )
                ).time

                feature.copy(validTill = validTill)
            }
        )
    }

    private fun getCalendarZeroTime(
        time: Long = System.currentTimeMillis()
    ): Calendar = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun currentTime(): Long = System.currentTimeMillis()

    companion object {
        // Upper bound on the validity window, converted to milliseconds in updateTime.
        private const val DAYS_IN_MONTH = 30L
    }
}
