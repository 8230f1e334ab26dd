/*
 * Converts each record to a post-body item and sends all of them in one locations request; an
 * empty list still sends a request with no items.
 */
package weltaza

import app.network3.LocationsApi
import eu.eldenia.features.report.data.api.DeeperLocationsPostBody
import eu.eldenia.features.report.data.model.WeltaZaRecordModel
import location.mapping.toPostBodyItem

internal class ApiWeltaZaUploader(
    private val api: LocationsApi,
) : WeltaZaUploader {

    override suspend fun upload(list: List<WeltaZaRecordModel>) {
        val items = list.map { it.toPostBodyItem() }
        api.postLocations(DeeperLocationsPostBody(items))
    }
}
