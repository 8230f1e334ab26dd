/*
 * Fetches the latest features list from its API and returns it unchanged, so callers see exactly
 * what the API sends.
 */
package subscription

import eu.eldenia.features.subscriptions.data.model.LatestFeaturesInfoModel
import featureinfo.LatestFeaturesInfoApi

internal class LatestFeaturesRepository(
    private val latestFeaturesInfoApi: LatestFeaturesInfoApi,
) : TransactionVerifier {
    override suspend fun verify(): List<LatestFeaturesInfoModel> =
        latestFeaturesInfoApi.fetchLatestFeatures()

}
