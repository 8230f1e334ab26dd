package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contests2.DispatcherBinding
import app.contests2.WaterFeedRequestParams
import app.result.Result
import arrow.core.Either
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractor
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterSpotInfoInteractor
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor
import eu.eldenia.features.contests.data.api.ContestId
import eu.eldenia.features.valrovan.domain.model.WaterId
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * File-private and fixed, so every use here targets the same contest.
 */
private val contestId = ContestId.create(2)

/**
 * The lake card screen's model: OnInit loads the water, its spot counts and its weather and maps
 * them into the card's state, then follows the water's trophy feed; the other actions are
 * answered with one-off events.
 */
class LakeCardViewModel(
    private val getWaterInfo: GetWaterInfoInteractor,
    private val getWaterSpotInfo: GetWaterSpotInfoInteractor,
    private val getWeatherData: GetWeatherDataInteractor,
    private val lakeCardMapper: LakeCardMapper,
    private val observeWaterTrophies: DispatcherBinding,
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
            LakeCardAction.On3DClicked, is LakeCardAction.OnDialogDismissed -> Unit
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

    private fun water() = _stateFlow.value as? LakeCardState.WaterInfo

    private fun updateWater(change: (LakeCardState.WaterInfo) -> LakeCardState.WaterInfo) {
        water()?.let { _stateFlow.value = change(it) }
    }

    private fun send(event: LakeCardEvent) {
        viewModelScope.launch { events.send(event) }
    }
}
