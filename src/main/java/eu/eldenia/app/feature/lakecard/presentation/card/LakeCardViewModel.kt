package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.color.GlobalColorSchemeSource
import app.contests2.DispatcherBinding
import app.contests2.WaterFeedRequestParams
import app.factory.subscriptions.GetPremiumState
import app.feature.GetGlobalBathymetryPalette
import app.location2.ResourceProvider
import app.location5.LocationSource
import app.mapsettings3.GetMapSettings
import app.mapsettings3.ObserveMapSettings
import app.result.Result
import arrow.core.Either
import arrow.core.getOrElse
import billing.SubscriptionStatus
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractor
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterSpotInfoInteractor
import eu.eldenia.app.feature.lakecard.presentation.utils.LanguageLocaleProvider
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor
import eu.eldenia.features.contests.data.api.ContestId
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.fishdeeper.R
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import map.settings.MapSettingsDefaults
import map.settings.WaterLayerType
import map.settings.toMarksSettings
import network.client.AuthProvider
import usecase.GetUserPreferredUnits

/**
 * File-private and fixed, so every use here targets the same contest.
 */
private val contestId = ContestId.create(2)

/**
 * The lake card screen's model: OnInit loads the water, its spot counts and its weather and maps
 * them into the card's state, then follows the water's trophy feed; the other actions are
 * answered with one-off events. The 3D button opens the water's 3D viewer for a subscriber, with
 * the user's palette, marks and units, and the product list for anyone else (as
 * LakeCardMiddleware does for the map's card).
 */
class LakeCardViewModel(
    private val getWaterInfo: GetWaterInfoInteractor,
    private val getWaterSpotInfo: GetWaterSpotInfoInteractor,
    private val getWeatherData: GetWeatherDataInteractor,
    private val lakeCardMapper: LakeCardMapper,
    private val observeWaterTrophies: DispatcherBinding,
    private val getPremiumState: GetPremiumState,
    private val phoneLocation: LocationSource,
    private val resourceProvider: ResourceProvider,
    private val getGlobalColorPalette: GetGlobalBathymetryPalette,
    private val globalColorPaletteStateContainer: GlobalColorSchemeSource,
    private val auth: AuthProvider,
    private val langLocale: LanguageLocaleProvider,
    private val getMarksSettings: GetMapSettings,
    private val getUserPreferredUnits: GetUserPreferredUnits,
    private val getMapSettings: ObserveMapSettings,
) : ViewModel() {

    private val _stateFlow = MutableStateFlow<LakeCardState>(LakeCardState.None)
    val stateFlow: StateFlow<LakeCardState> = _stateFlow.asStateFlow()

    private val events = Channel<LakeCardEvent>(Channel.BUFFERED)
    val eventFlow: Flow<LakeCardEvent> = events.receiveAsFlow()

    fun dispatch(action: LakeCardAction) {
        when (action) {
            is LakeCardAction.OnInit -> load(action.waterId, action.waterName)
            LakeCardAction.OnCloseClicked -> send(LakeCardEvent.Close)
            LakeCardAction.OnCloseSnackbarClicked -> updateWater { it.copy(outdatedWeather = false) }
            LakeCardAction.OnOpenForecastClicked -> water()?.let { send(LakeCardEvent.OpenForecastView(it.placeId, it.title)) }
            LakeCardAction.OnSeeAllTrophiesClicked ->
                water()?.let { send(LakeCardEvent.OpenTrophiesListView(it.waterId.value, contestId)) }
            LakeCardAction.OnSeeHowToShareTrophiesClicked -> send(LakeCardEvent.OpenShowHowToShareTrophiesView)
            is LakeCardAction.OnTrophyClicked -> send(LakeCardEvent.OpenTrophyView(action.item))
            LakeCardAction.OnUnlockPremiumMapsClicked -> send(LakeCardEvent.OpenProductList)
            LakeCardAction.On3DClicked -> water()?.let(::open3D)
            is LakeCardAction.OnDialogDismissed -> Unit
        }
    }

    // Double quotes are dropped from the name; an id that is no number shows the error state.
    private fun load(waterId: String, waterName: String) = viewModelScope.launch {
        val title = waterName.replace("\"", "")
        val id = waterId.toLongOrNull() ?: return@launch run { _stateFlow.value = LakeCardState.Error(title) }
        _stateFlow.value = LakeCardState.Loading(title)
        val water = when (val info = getWaterInfo(id)) {
            is Either.Left -> return@launch run { _stateFlow.value = LakeCardState.Error(title) }
            is Either.Right -> info.value
        }
        // Missing spot counts leave the card without its popular spots, not in error.
        val spots = getWaterSpotInfo(id).fold({ water.spotInfo }, { it })
        // A weather failure is not fatal; the card is mapped with null weather.
        val weather = when (val result = getWeatherData(GetWeatherDataInteractor.Location(water.point.lat, water.point.lng))) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        _stateFlow.value = lakeCardMapper.map(water.copy(spotInfo = spots), weather)
        // The trophy feed starts once the card shows; a feed that fails leaves the card without trophies.
        val feed = observeWaterTrophies(
            WaterFeedRequestParams(
                eu.eldenia.features.contests.domain.entity.ContestId.of(contestId.value),
                Locale.getDefault().language,
                WaterId.fromValue(id),
            ),
        )
        if (feed is Result.Success) {
            feed.value.collect { trophies -> updateWater { it.copy(trophies = trophies.list) } }
        }
    }

    /**
     * The palette is read before the subscription check. Only an Active status whose client-id
     * limit is not exceeded opens the viewer; any other status, or a failed check, the product
     * list. A failed marks-settings read falls back to the defaults; a palette, map settings or
     * units that can't be read show the error dialog.
     */
    private fun open3D(water: LakeCardState.WaterInfo) = viewModelScope.launch {
        val colorPalette = getGlobalColorPalette(globalColorPaletteStateContainer.getGlobalColorSchemeId())
            .getOrElse { return@launch showErrorDialog() }
        val status = (getPremiumState() as? Result.Success)?.value
        if (status !is SubscriptionStatus.Active || status.clientIdLimitExceeded) {
            send(LakeCardEvent.OpenProductList)
            return@launch
        }
        val marksSettings = getMarksSettings().getOrElse { MapSettingsDefaults.default.toMarksSettings() }
        val mapSettings = getMapSettings().getOrElse { return@launch showErrorDialog() }.first()
        val units = getUserPreferredUnits().getOrElse { return@launch showErrorDialog() }
        // With no last known location, both coordinates are sent as null.
        val location = phoneLocation.lastLocation
        send(
            LakeCardEvent.OpenWebView(
                slug = water.slug,
                waterId = water.waterId.value,
                token = auth.token,
                locale = langLocale.webLocale,
                userLongitude = location?.longitude,
                userLatitude = location?.latitude,
                // Only HARDNESS is sent as "hardness"; every other water layer as "global".
                mapLayerType = if (mapSettings.waterLayerType == WaterLayerType.HARDNESS) "hardness" else "global",
                // An editable palette sends its id, a built-in one the code of its title.
                bathymetryColorSchema = if (colorPalette.editable) colorPalette.id.value else null,
                colorPalette = if (colorPalette.editable) null else colorPaletteIdOf(colorPalette.title).toString(),
                units = units.value.toString(),
                showMarks = marksSettings.isMarksOn,
                showCatches = marksSettings.isCatchesOn,
                showPlaces = marksSettings.isPlacesOn,
                showPlaceType = marksSettings.placeFilter.map { it.toString() },
            ),
        )
    }

    private fun showErrorDialog() {
        send(LakeCardEvent.ShowErrorDialog)
    }

    /** The viewer's code of a built-in palette, by its title; null for a title of none of the six. */
    private fun colorPaletteIdOf(title: String): Int? = when (title) {
        resourceProvider.getString(R.string.colorpalettes_rainbow) -> 1
        resourceProvider.getString(R.string.colorpalettes_pacific_blue) -> 2
        resourceProvider.getString(R.string.colorpalettes_detailed_shallows) -> 3
        resourceProvider.getString(R.string.colorpalettes_desaturated) -> 4
        resourceProvider.getString(R.string.colorpalettes_caribbean) -> 5
        resourceProvider.getString(R.string.colorpalettes_autumn_pike) -> 6
        else -> null
    }

    private fun water() = _stateFlow.value as? LakeCardState.WaterInfo

    private fun updateWater(change: (LakeCardState.WaterInfo) -> LakeCardState.WaterInfo) {
        water()?.let { _stateFlow.value = change(it) }
    }

    private fun send(event: LakeCardEvent) {
        viewModelScope.launch { events.send(event) }
    }
}
