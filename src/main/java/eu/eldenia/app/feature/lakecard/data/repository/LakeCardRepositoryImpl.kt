/*
 * Loads one water's details and its spot counts from two separate Retrofit services and turns each
 * response into a domain model. Each public method switches to the injected dispatcher, calls its
 * service, unwraps the body and maps it, all inside one Either.catch, so callers get a Left
 * Failure instead of an exception. The two fetches share no state and need no order between them.
 * The WaterInfo from getWaterInfo carries an empty WaterSpotInfo until the caller fills it from
 * getWaterSpotInfo.
 */
package eu.eldenia.app.feature.lakecard.data.repository

import arrow.core.Either
import eu.eldenia.app.feature.lakecard.data.entity.WaterInfoEntity
import eu.eldenia.app.feature.lakecard.data.entity.WaterSpotInfoEntity
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiEbisu
import eu.eldenia.app.feature.lakecard.data.remote.WaterAreaApiTriton
import eu.eldenia.app.feature.lakecard.domain.model.WaterInfo
import eu.eldenia.app.feature.lakecard.domain.model.WaterSpotInfo
import eu.eldenia.app.feature.lakecard.domain.repository.LakeCardRepository
import app.geo.BoatRampsCount
import app.geo.OnshoreFishingSpotsCount
import eu.eldenia.core.error.Failure
import eu.eldenia.core.error.ServerFailure
import eu.eldenia.core.error.UnidentifiedFailure
import eu.eldenia.core.measurement.longKilometersToMeters
import eu.eldenia.core.measurement.longToArea
import eu.eldenia.core.measurement.longToBasisPoints
import eu.eldenia.core.network.exception.HttpException
import eu.eldenia.features.valrovan.domain.model.MapData
import eu.eldenia.features.valrovan.domain.model.ThumbnailUrl
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.valrovan.domain.model.WaterInfoPoint
import eu.eldenia.features.valrovan.domain.model.WaterName
import eu.eldenia.features.valrovan.domain.model.WaterRegion
import eu.eldenia.features.valrovan.domain.model.WaterSlug
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import network.client.unwrapBody

/**
 * Keeps no state between calls; the dispatcher and both services come from the constructor.
 */
class LakeCardRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val apiTriton: WaterAreaApiTriton,
    private val apiEbisu: WaterAreaApiEbisu
) : LakeCardRepository {

    /**
     * Sorts a caught throwable into a domain failure. Only the core network HttpException becomes
     * ServerFailure; any other throwable becomes UnidentifiedFailure.
     */
    private fun getAsFailure(error: Throwable): Failure =
        if (error is HttpException) {
            ServerFailure(error)
        } else {
            UnidentifiedFailure(error)
        }

    override suspend fun getWaterInfo(waterId: Long): Either<Failure, WaterInfo> {
        // The request and the mapping both run on the injected dispatcher, and the calling
        // coroutine suspends until they finish.
        return withContext(dispatcher) {
            Either.catch({ getAsFailure(it) }) {
                // Mapping sits inside the catch block too, so a throw from unwrapBody or from any
                // factory used in toWaterInfo ends as a Left instead of escaping.
                apiTriton.getWaterInfo(waterId).unwrapBody().toWaterInfo()
            }
        }
    }

    override suspend fun getWaterSpotInfo(waterId: Long): Either<Failure, WaterSpotInfo> {
        return withContext(dispatcher) {
            Either.catch({ getAsFailure(it) }) {
                // Works like getWaterInfo but against the other service; the counts are returned
                // alone and are not merged into any WaterInfo here.
                apiEbisu.getWaterSpotInfo(waterId).unwrapBody().toSpotInfo()
            }
        }
    }

    /**
     * Area and shoreline come as whole numbers in the service's units; the point is latitude then
     * longitude. Each map is listed only when the water has it, with its coverage. The spot counts
     * come from the other service and are set by the caller.
     */
    private fun WaterInfoEntity.toWaterInfo() = WaterInfo(
        id = WaterId.fromValue(waterId),
        name = WaterName.of(name),
        slug = WaterSlug.of(slug),
        region = WaterRegion.of(region),
        thumbnailUrl = ThumbnailUrl.empty,
        area = area.longToArea(),
        shoreline = shoreline.longKilometersToMeters(),
        features = listOfNotNull(
            MapData.DepthMaps(coverage.longToBasisPoints()).takeIf { has2DBathymetry },
            MapData.DepthMaps3D.takeIf { has3DBathymetry },
            MapData.HardnessMaps(hardnessCoverage.longToBasisPoints()).takeIf { hasHardness },
        ),
        characteristics = emptyList(),
        point = if (point.size >= 2) WaterInfoPoint(point[0], point[1]) else WaterInfoPoint.UNSET,
        spotInfo = WaterSpotInfo(),
        geocodedLocation = "",
    )

    /**
     * Copies both raw counts one to one into their value types; since it runs inside
     * getWaterSpotInfo's catch, a throw from create becomes a Failure.
     */
    private fun WaterSpotInfoEntity.toSpotInfo() = WaterSpotInfo(
        boatRampsCount = BoatRampsCount.create(boatRampsCount),
        onshoreFishingSpotsCount = OnshoreFishingSpotsCount.create(onshoreFishingSpotsCount),
    )
}
