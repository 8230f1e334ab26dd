/*
 * Wraps the lake search API and the locally stored search history. getLakeAreas runs the request
 * on the injected dispatcher and turns both thrown errors and unsuccessful HTTP responses into a
 * failed Result. The history methods pass straight through to the preferences store.
 */
package eu.eldenia.app.feature.cidregistry.search

import eu.eldenia.app.feature.cidregistry.search.model.LakeResponse
import eu.eldenia.app.feature.cidregistry.search.model.LakeSearchHistoryEntity
import eu.eldenia.app.feature.cidregistry.search.model.catche.LakesSearchHistoryPreferences
import eu.eldenia.app.feature.triton.api.TritonLakesSearchApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class LakeSearchModel(
    private val dispatcher: CoroutineDispatcher,
    private val api: TritonLakesSearchApi,
    private val historyPreferences: LakesSearchHistoryPreferences
) {
    internal suspend fun getLakeAreas(latitude: Double, longitude: Double, searchQuery: String?): Result<LakeResponse> =
        withContext(dispatcher) {
            // Everything in this block is caught, including the !! on a null body, so callers only
            // ever receive a Result.
            runCatching {
                api.getLakeAreas(latitude, longitude, searchQuery)
                    .apply {
                        // A status outside 2xx becomes an exception whose message carries the code
                        // and the error body text; for example, a 404 gives "An error 404
                        // occurred." followed by that body.
                        if (!isSuccessful) {
                            val errorCode = code()
                            val errorMsg = errorBody()?.string()
                            throw Exception("An error $errorCode occurred. $errorMsg")
                        }
                    }
                    .body()!!
            }
        }

    internal fun saveEntity(entity: LakeSearchHistoryEntity) =
        historyPreferences.add(entity)

    /**
     * Update the Entity Position.
     */
    internal fun updateEntityPosition(entity: LakeSearchHistoryEntity) =
        historyPreferences.updatePosition(entity)

    internal fun getHistoryData(): List<LakeSearchHistoryEntity> =
        historyPreferences.get()
}
