/*
 * Keeps a locally cached client id record for this device in step with a remote source, keyed by
 * the device UUID string. register fetches the remote record, rebases each feature's validity onto
 * the local clock through updateTime, saves it locally and clears the device-limit flag.
 * getFeature and clearFeatureProperties read the cached record through findFeature, and getFeature
 * then checks the feature. The device-limit flag lives in the local data source, so every access
 * goes through it.
 */
package eu.eldenia.app.feature.cidregistry.repository

import androidx.compose.runtime.internal.StabilityInferred
import app.clientid.ClientIdInfo
import app.clientid.DeviceRegistrar
import app.device4.DeviceUuidSource
import logging.Logger
import eu.eldenia.core.clientId.error.ClientIdError
import unnamed.isClientIdInfoValid
import unnamed.toClientIdInfo
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

/*
* Repository that interacts with the client id data sources directly.
*/
@StabilityInferred(parameters = 0)
internal class ClientIdRepositoryImpl(
  private val localDataSource: ClientIdLocalDataSource,
  private val remoteDataSource: ClientIdRemoteDataSource,
  private val deviceIdRepository : DeviceUuidSource
) : DeviceRegistrar {

  // MARK: - Helper functions

  private suspend fun activeDeviceLimitCheck(failure: Throwable) {
    // The flag takes whatever isClientIdInfoValid reports for the failure. If a record can be read
    // from the failure, it is rebased and cached, and a failed save is rethrown from inside
    // register's failure handler.
    deviceLimitHasBeenReached = failure.isClientIdInfoValid()
    failure.toClientIdInfo()?.also {
      updateTime(it)
        .run { localDataSource.saveClientIdInfo(getClientId(), this) }
        .getOrThrow()
    }
  }

  private fun currentTime(): Long =
    System.currentTimeMillis()

  private suspend fun findFeature(featureName: ClientIdInfo.SpecialClientId): Result<ClientIdInfo.Feature> =
    runCatching {
      // A missing record is rethrown at once as NotFound and skips the later steps. The lookup
      // takes the first feature whose name contains the requested name, case-sensitive. If none
      // matches, first throws, and that becomes Feature.NotFound.
      localDataSource.getClientIdInfo(getClientId())
        .onFailure { throw ClientIdError.NotFound }
        .mapCatching { info ->
          info.features.first { it.name.contains(featureName.name, false) }
        }
        .onFailure { throw ClientIdError.Feature.NotFound }
        .getOrThrow()
    }

  /**
   * Returns a calendar in the default time zone set to the given time.
   *
   * @param timeInMillis time in milliseconds since the epoch
   * @return a calendar instance
   */
  private fun getCalendar(timeInMillis: Long = (System.currentTimeMillis())): Calendar =
    Calendar.getInstance().also { calendar ->
      calendar.timeInMillis = timeInMillis
    }

  private fun getClientId(): String =
    deviceIdRepository.uuid.toString()

  /**
   * Example: with expireTime five days after serverTime, validTill is now plus five days. At sixty
   * days the gap is capped to thirty. An expiry before the server time gives a validTill in the
   * past.
   */
  private fun updateTime(info: ClientIdInfo): ClientIdInfo {
    val t = info.serverTime.time
    val now = currentTime()

    val features = info.features.map { feature ->
      // time difference between features expire time and server reference time
      val diff = feature.expireTime.time - t
      // min of time difference and a month
      val duration = min(diff, TimeUnit.DAYS.toMillis(kDaysInMonth))
      // new validity can't exceed a month and expiry time
      val v = now + duration
      feature.copy(validTill = getCalendar(v).time)
    }
    return info.copy(features = features)
  }

  @Throws(
    ClientIdError.Feature.Expired::class,
    ClientIdError.Feature.KeyNotPresent::class,
    ClientIdError.Feature.RequiresValidation::class
  )
  /**
   * Checks run in this order, so a feature that is both past validTill and past expiry reports
   * RequiresValidation, and empty properties outrank both.
   */
  private fun validateFeature(feature: ClientIdInfo.Feature) {
    val now =  Date(currentTime())
    if (feature.properties.isEmpty()) {
      throw ClientIdError.Feature.KeyNotPresent
    }

    if (feature.validTill.before(now)) {
      throw ClientIdError.Feature.RequiresValidation
    }
    if (feature.expireTime.before(now)) {
      throw ClientIdError.Feature.Expired
    }
  }

  // MARK: - Interface functions
  override suspend fun clearCachedMetaData() {
    localDataSource.clearMetaData()
  }

  override suspend fun clearFeatureProperties(featureName: ClientIdInfo.SpecialClientId): Result<Unit> =
    runCatching {
      Logger.instance.debug("clearFeatureProperties() called")
      val feature = findFeature(featureName).getOrThrow()
      val info = localDataSource.getClientIdInfo(getClientId()).getOrThrow()
      val updatedFeature = feature.copy(properties = emptyMap())

      // Removal here matches names exactly, unlike findFeature's substring match. The cleared copy
      // is appended last, so feature order can change.
      val features = info.features.filterNot {
        it.name == featureName.name
      }.toMutableList().also {
        it.add(updatedFeature)
      }
      val updatedInfo = info.copy(features = features)

      localDataSource
        .saveClientIdInfo(getClientId(), updatedInfo)
        .getOrThrow()
    }.onFailure { failure ->
      Logger.instance.warning("getFeature: $failure")
    }

  override var deviceLimitHasBeenReached: Boolean
    get() = localDataSource.deviceLimitHasBeenReached
    set(value) { localDataSource.deviceLimitHasBeenReached = value }

  override suspend fun getFeature(featureName: ClientIdInfo.SpecialClientId): Result<ClientIdInfo.Feature> =
    runCatching {
      findFeature(featureName).getOrThrow().also { validateFeature(it) }
    }.onFailure { failure ->
      Logger.instance.warning("getFeature: $failure")
    }

  /**
   * Any local read failure is replaced by NotFound, and its original cause is dropped.
   */
  override suspend fun getInfo(): Result<ClientIdInfo> =
    runCatching {
      localDataSource.getClientIdInfo(getClientId())
        .getOrElse { throw ClientIdError.NotFound }
    }

  // Clears the stored properties of the global bathymetry feature.
  override suspend fun purge() {
    Logger.instance.debug("purge() called")
    // The Result is ignored, so failures are only logged by clearFeatureProperties.
    clearFeatureProperties(ClientIdInfo.SpecialClientId.GlobalBathymetryClientId)
  }

  override suspend fun register(): Result<Unit> =
    runCatching {
      // A failed local save throws out of map itself, so it skips the onFailure handler below and
      // reaches runCatching directly.
      remoteDataSource.getClientIdInfo(getClientId())
        .map { updateTime(it) }
        .map { info ->
          localDataSource.saveClientIdInfo(getClientId(), info).getOrThrow()
        }
        .onSuccess {
          deviceLimitHasBeenReached = false
        }
        .onFailure { failure ->
          Logger.instance.error(failure, "register: inner onFailure")
          activeDeviceLimitCheck(failure)
        }
        .getOrThrow()
    }

  companion object {
    /**
     * Caps the validity that updateTime grants to thirty days from the current time.
     */
    private const val kDaysInMonth = 30L
    private const val kDeviceLimit = 10
  }
}
