package featureinfo

import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel

/** The latest features that the service announces to the user. */
interface LatestFeaturesInfoApi {
    suspend fun fetchLatestFeatures(): List<LatestFeaturesInfoModel>
}
