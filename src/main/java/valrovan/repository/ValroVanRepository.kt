/*
 * Wraps the remote water and search APIs behind DepthSampleRepository and returns each call's
 * outcome as an Either. Every public method switches to the injected dispatcher, calls one or two
 * controller APIs, maps the responses into domain objects and returns them as Right. Non-fatal
 * throwables go through mapper to become a Left Failure, while fatal ones are rethrown. The class
 * holds no mutable state, so its calls need no particular order.
 */
package valrovan.repository

import android.location.Location
import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import eu.eldenia.core.network.exception.HttpException
import app.location.TrackerFactory
import app.location2.LocationFormatter
import app.valrovan.mapper.toWater
import app.valrovan.mapper.toWaterInfo
import eu.eldenia.features.valrovan.domain.model.PopularWater
import eu.eldenia.features.valrovan.domain.model.WaterInfo
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.error2.UnauthorizedFailure
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import sonar.repository.DepthSampleRepository
import waterinfo.SearchControllerApi
import waterinfo.WaterControllerApi

class ValroVanRepository(
    private val dispatcher: CoroutineDispatcher,
    private val waterControllerApi: WaterControllerApi,
    private val searchControllerApi: SearchControllerApi,
    private val waterAreasMapper: TrackerFactory,
    private val addressProvider: LocationFormatter
) : DepthSampleRepository {

    override suspend fun getPopularWaters(lat: Double, lng: Double): Either<Failure, List<PopularWater>> = withContext(dispatcher) {
        try {
            // Each DTO is converted with toWater in the API's order, and an empty response gives
            // an empty Right list.
            val waterList = searchControllerApi.fetchPopularWaters(lat, lng).map { it.toWater() }
            waterList.right()
        } catch (e: Throwable) {
            // nonFatalOrThrow lets fatal throwables escape instead of becoming a Left, so only
            // recoverable errors reach mapper.
            mapper(e.nonFatalOrThrow()).left()
        }
    }

    override suspend fun searchWatersAndAreas(lat: Double, lng: Double, name: String): Either<Failure, List<Any>> =
        withContext(dispatcher) {
            try {
                // The search coordinates are wrapped in a Location so both factory calls get the
                // search point along with the query text.
                val thingLocation = Location("SearchThingsLocation")
                    .apply {
                        latitude = lat
                        longitude = lng
                    }

                val response = searchControllerApi.searchThings(
                    lat = lat,
                    lon = lng,
                    query = name
                )

                val waters = response.waters.map {
                    waterAreasMapper.createForWater(it, name, thingLocation)
                }
                val areas = response.areas.map {
                    waterAreasMapper.createForArea(it, name, thingLocation)
                }

                // Waters come before areas, so 2 waters and 3 areas give 5 items with the waters
                // at indices 0 and 1.
                listOf(waters, areas).flatten().right()
            } catch (e: Throwable) {
                mapper(e.nonFatalOrThrow()).left()
            }
        }

    override suspend fun getDepthAtUuid(lat: Double, lng: Double, uuid: UUID): Either<Failure, Double> =
        withContext(dispatcher) {
            try {
                val depth = waterControllerApi.fetchWaterDepth(lat, lng, uuid).depth.toDouble()
                depth.right()
            } catch (e: Throwable) {
                mapper(e.nonFatalOrThrow()).left()
            }
        }

    override suspend fun getWaterInfo(waterId: Long): Either<Failure, WaterInfo> = withContext(dispatcher) {
        try {
            val waterInfo = waterControllerApi.fetchWaterInfo(waterId)
            // Both fetches run one after the other, and if either throws, no partial WaterInfo is
            // built and the result is a Left.
            val waterSpotInfo = waterControllerApi.fetchWaterSpotInfo(waterId)
            val mappedWaterInfoResult = waterInfo.toWaterInfo(waterSpotInfo, addressProvider)
            mappedWaterInfoResult.right()
        } catch (e: Throwable) {
            mapper(e.nonFatalOrThrow()).left()
        }
    }

    /**
     * Every HttpException becomes UnauthorizedFailure whatever its status, and any other throwable
     * is wrapped in ErrorCauseWrapper.
     */
    private fun mapper(e: Throwable): Failure =
        when (e) {
            is HttpException -> UnauthorizedFailure(e)
            else -> ErrorCauseWrapper(e)
        }
}
