/*
 * Declares the two suspend lookups the lake card needs. Both are keyed by the same Long water id
 * and return either a Failure or the requested value.
 */
package eu.eldenia.app.feature.lakecard.domain.repository

import arrow.core.Either
import eu.eldenia.app.feature.lakecard.domain.model.WaterInfo
import eu.eldenia.app.feature.lakecard.domain.model.WaterSpotInfo
import eu.eldenia.core.error.Failure

interface LakeCardRepository {

    suspend fun getWaterInfo(waterId: Long): Either<Failure, WaterInfo>

    suspend fun getWaterSpotInfo(waterId: Long): Either<Failure, WaterSpotInfo>
}
