/*
 * Drives a lake search screen. Typed text is checked for connectivity and length, then sent to the
 * model together with the phone's location, or a fallback set by setDefaultLocation. The returned
 * waters and areas are mapped into one headed list published on data. setDefaultLocation also
 * loads the saved selection history into that same stream, so data shows whichever of history or
 * results was set last. Selecting a row publishes its box on boundsSelected and stores the row in
 * history.
 */
package eu.eldenia.app.feature.cidregistry.search

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import eu.eldenia.app.feature.cidregistry.search.model.LakeResponse
import eu.eldenia.app.feature.cidregistry.search.model.LakeSearchHistoryEntity
import eu.eldenia.app.feature.cidregistry.search.model.WaterArea
import eu.eldenia.app.feature.cidregistry.search.model.mapper.LakeSearchEntityMapper
import eu.eldenia.app.feature.cidregistry.search.model.mapper.WaterAreasMapper
import eu.eldenia.app.feature.cidregistry.search.utils.LakeSearchHeaderTitleProvider
import eu.eldenia.app.feature.cidregistry.search.utils.toLakeSearchHistoryEntity
import eu.eldenia.app.feature.triton.packages.Bounds
import eu.eldenia.app.location.provider.PhoneLocationProvider
import eu.eldenia.app.modules.network.connection.utils.ConnectionUtils
import eu.eldenia.app.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

internal class LakeSearchViewModel(
    private val model: LakeSearchModel,
    private val waterAreasMapper: WaterAreasMapper,
    private val lakeSearchMapper: LakeSearchEntityMapper,
    private val headerTitleProvider: LakeSearchHeaderTitleProvider,
    private val phoneLocationProvider: PhoneLocationProvider,
    private val connectionUtils: ConnectionUtils
) : BaseViewModel() {

    /**
     * Fallback used whenever the phone provider returns null; its coordinates stay at Location's
     * defaults until setDefaultLocation assigns them.
     */
    private val defaultLocation = Location("")

    internal val data: LiveData<List<WaterArea>> = createMutableLiveData()
    internal val internetAvailability: LiveData<Boolean> = createMutableLiveData()
    internal val boundsSelected: LiveData<Bounds> = createMutableLiveData()

    /**
     * Coordinates are assigned before the history load, so history distances are measured from
     * them when no phone fix exists.
     */
    internal fun setDefaultLocation(latitude: Double, longitude: Double) {
        defaultLocation.latitude = latitude
        defaultLocation.longitude = longitude
        getHistorySearchData()
    }

    /**
     * Offline input only posts false and skips querying; online, short text is ignored, so "ab"
     * does nothing while "abc" searches.
     */
    internal fun onSearchTextChanged(text: String?) {
        if (!isOnline()) {
            setValue(internetAvailability, false)
            return
        }
        if (text != null && text.length >= MIN_QUERY_LENGTH) search(text)
    }

    /**
     * Only Water, Area and History rows carry bounds; headers fall to null, so nothing is
     * published and saveSelectedItem stores nothing.
     */
    internal fun onLakeSelected(item: WaterArea) {
        val bounds = when (item) {
            is WaterArea.Water -> Bounds.create(item.maxX, item.maxY, item.minX, item.minY)
            is WaterArea.Area -> Bounds.create(item.maxX, item.maxY, item.minX, item.minY)
            is WaterArea.History -> Bounds.create(item.maxX, item.maxY, item.minX, item.minY)
            else -> null
        }
        saveSelectedItem(item)
        bounds?.let {
            setValue(boundsSelected, it)
        }
    }

    private fun saveSelectedItem(area: WaterArea) {
        val history = when (area) {
            is WaterArea.Water -> area.toLakeSearchHistoryEntity()
            is WaterArea.Area -> area.toLakeSearchHistoryEntity()
            is WaterArea.History -> area.toLakeSearchHistoryEntity()
            else -> null
        }
        history?.let {
            saveEntity(it)
        }
    }

    /**
     * An entity already in history is repositioned rather than saved again, which keeps duplicates
     * out; the check relies on the entity's equality.
     */
    private fun saveEntity(entity: LakeSearchHistoryEntity) {
        if (model.getHistoryData().contains(entity)) {
            model.updateEntityPosition(entity)
        } else {
            model.saveEntity(entity)
        }
    }

    /**
     * A failed lookup gives null from getOrNull, so the list keeps what it showed before.
     */
    private fun search(query: String) = viewModelScope.launch {
        val location = getLocation()
        model.getLakeAreas(location.latitude, location.longitude, query).getOrNull()?.let { response ->
            handleResponse(response, query, location)
        }
    }

    private fun getLocation() = phoneLocationProvider.getLocation() ?: defaultLocation

    private fun handleResponse(
        response: LakeResponse,
        query: String,
        location: Location
    ) {
        val items = mutableListOf<WaterArea>()

        // Waters take up to MAX_DISPLAY_OF_WATERS slots and areas fill only what is left: 3 waters
        // and 7 areas give 3 and 2, while 6 waters leave no room for areas.
        val waters = response.waters.take(MAX_DISPLAY_OF_WATERS)
        val areas = response.areas.take(MAX_DISPLAY_OF_WATERS - waters.size)

        if (waters.isNotEmpty()) {
            items.add(WaterArea.Header(headerTitleProvider.getWaterTitle()))
            items.addAll(waters.map {
                waterAreasMapper.map(
                    water = it,
                    query = query,
                    userLocation = location
                )
            })
        }

        if (areas.isNotEmpty()) {
            items.add(WaterArea.Header(headerTitleProvider.getAreaTitle()))
            items.addAll(areas.map {
                waterAreasMapper.map(
                    area = it,
                    query = query,
                    userLocation = location
                )
            })
        }

        // With neither group present, a single nothing-found header replaces the previous list.
        if (items.isEmpty()) items.add(WaterArea.Header(headerTitleProvider.getNothingFoundTitle()))
        setValue(data, items)
    }

    private fun getHistorySearchData() = viewModelScope.launch {
        val location = getLocation()
        // Entries appear in the reverse of the model's order, each mapped with its distance from
        // the current location.
        val history = model.getHistoryData()
            .reversed()
            .map {
                lakeSearchMapper.map(
                    entity = it,
                    location = location
                )
            }
            .toMutableList()
        // An empty history publishes nothing, leaving data unchanged.
        if (history.isNotEmpty()) {
            history.add(0, WaterArea.Header(headerTitleProvider.getHistoryTitle()))
            setValue(data, history)
        }
    }

    private fun isOnline() = connectionUtils.isConnected()

    companion object {
        private const val MAX_DISPLAY_OF_WATERS = 5
        private const val MIN_QUERY_LENGTH = 3
    }
}
