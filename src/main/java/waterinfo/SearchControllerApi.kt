package waterinfo

import eu.eldenia.features.valrovan.data.entity.SearchThingsResponse
import eu.eldenia.features.valrovan.data.entity.WaterDTO

/** The waters service's search: the popular waters near a point, and waters and areas by name. */
interface SearchControllerApi {
    suspend fun fetchPopularWaters(lat: Double, lon: Double): List<WaterDTO>

    suspend fun searchThings(lat: Double, lon: Double, query: String): SearchThingsResponse
}
