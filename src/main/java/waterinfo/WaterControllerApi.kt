package waterinfo

import eu.eldenia.features.valrovan.data.entity.GetWaterDepthResponse
import eu.eldenia.features.valrovan.data.entity.WaterInfoEntity
import eu.eldenia.features.valrovan.data.entity.WaterSpotInfoEntity
import java.util.UUID

/** The waters service: a water's information and spots by its id, and the depth at a point. */
interface WaterControllerApi {
    suspend fun fetchWaterDepth(lat: Double, lon: Double, cid: UUID): GetWaterDepthResponse

    suspend fun fetchWaterInfo(id: Long): WaterInfoEntity

    suspend fun fetchWaterSpotInfo(id: Long): WaterSpotInfoEntity
}
