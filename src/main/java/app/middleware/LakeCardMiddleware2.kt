/*
 * Handles lake-card actions in a store middleware. Opening a card loads the water info, then the
 * weather for its coordinates, maps both into a card state and dispatches it, then collects a
 * trophy feed and dispatches a TrophyState for each item. The other handled actions only log an
 * analytics event in a background coroutine. Two job fields track the card load and the trophy
 * collection: opening a card cancels the previous card load, and closing cancels both.
 */
package app.middleware

import analytics.AnalyticsService
import analytics2.OpenedForecastEvent
import analytics2.OpenedLakeCardEvent
import analytics2.OpenedSeeAllEvent
import analytics2.OpenedSeeHowEvent
import analytics2.OpenedSpatialMap as OpenedSpatialMapEvent
import app.contests2.DispatcherBinding as SafeGetTrophyFeedForWaterFlow
import app.contests2.WaterFeedRequestParams
import app.event2.LakeCardStateWrapper
import app.event2.OnLakeCardClosed
import app.event2.OnLakeCardOpen
import app.event2.OnWaterIconClicked
import app.event2.OpenAllTrophies
import app.event2.OpenForecast
import app.event2.OpenHowToShareTrophies
import app.event2.ShowMessageAction
import app.event2.TrophyState
import app.flow2.Dispatcher as Dispatch
import app.flow2.Flow as SimpleMiddleware
import app.flow2.createMiddleware
import logging.Logger
import app.result.Result
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardMapper
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.app.feature.lakecard.domain.model.WaterInfo
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import eu.eldenia.app.feature.lakecard.domain.interactor.GetWaterInfoInteractor as GetWaterInfo
import java.util.Locale

class LakeCardMiddleware2(
    private val coroutineScope: CoroutineScope,
    private val logAnalyticsEvent: AnalyticsService,
    private val getWaterInfo: GetWaterInfo,
    private val getWeatherData: GetWeatherDataInteractor,
    private val observeWaterTrophies: SafeGetTrophyFeedForWaterFlow,
    private val lakeCardMapper: LakeCardMapper,
) : LakeMiddlewareFactory {

    /**
     * Every trophy feed request built here uses this fixed contest.
     */
    private val contestId: ContestId = ContestId.TWO
    /**
     * Trophy-feed collection started by observeTrophies; replaced each time a card finishes
     * loading.
     */
    private var loadJob: Job? = null
    /**
     * Card-loading coroutine from startLakeCard; replaced on each open.
     */
    private var cardJob: Job? = null

    override fun createMiddleware(): SimpleMiddleware = createMiddleware { store, next, action ->
        when (action) {
            is OnLakeCardOpen -> {
                // The cast throws ClassCastException if the store state is not a ScanScreenState.
                openLakeCard(store.state as ScanScreenState, store.dispatch, action.lakeId, action.lakeName)
            }
            is OnWaterIconClicked -> {
                // A water icon click opens the card the same way, using the icon's id and name.
                openLakeCard(store.state as ScanScreenState, store.dispatch, action.id, action.name)
            }
            is OnLakeCardClosed -> {
                // Closing the card stops the pending card load and the running trophy collection.
                cardJob?.cancel()
                loadJob?.cancel()
            }
            is ShowMessageAction -> {
                val analyticsEvent = OpenedSpatialMapEvent(action.waterInfo.id.toString())
                coroutineScope.launch {
                    logAnalyticsEvent(analyticsEvent)
                }
            }
            is OpenForecast -> {
                val event = OpenedForecastEvent(action.id.toString())
                coroutineScope.launch {
                    logAnalyticsEvent(event)
                }
            }
            is OpenAllTrophies -> {
                val analyticsEvent = OpenedSeeAllEvent(action.waterId.toString())
                coroutineScope.launch {
                    logAnalyticsEvent(analyticsEvent)
                }
            }
            is OpenHowToShareTrophies -> {
                val analyticsEvent = OpenedSeeHowEvent(action.waterId.toString())
                coroutineScope.launch {
                    logAnalyticsEvent(analyticsEvent)
                }
            }
            else -> Unit
        }
        // Every action, handled or not, is passed on, so later middleware still receives it.
        next(action)
    }

    private fun defaultLocale(): Locale = Locale.getDefault()

    private fun openLakeCard(
        state: ScanScreenState,
        dispatch: Dispatch,
        waterId: WaterId,
        name: String
    ) {
        // Network availability is read once at open time; later changes do not affect this load.
        val networkEnabled = state.networkAvailability.isAvailable
        // Cancels the previous lake's load so it does not go on to dispatch its card over the new
        // one.
        cardJob?.cancel()
        cardJob = startLakeCard(dispatch, waterId, name, networkEnabled)
        coroutineScope.launch {
            logAnalyticsEvent(OpenedLakeCardEvent(waterId))
        }
    }

    private fun startLakeCard(
        dispatch: Dispatch,
        waterId: WaterId,
        name: String,
        networkEnabled: Boolean,
    ) = coroutineScope.launch {
        // Removes every double quote, so "\"Big Lake\"" becomes Big Lake; NoInternet and Error
        // show this stripped name.
        val waterName = name.replace("\"", "")
        // When offline, only NoInternet is dispatched; no water info, weather or trophies are
        // requested.
        if (!networkEnabled) {
            dispatch(LakeCardStateWrapper(LakeCardState.NoInternet(waterName)))
            return@launch
        }
        // Awaited at once, so this runs in sequence. A Left is logged and becomes null, which
        // waterInfoLoaded turns into an Error state.
        val water = async {
            val result = getWaterInfo(waterId.value)
            when (result) {
                is Either.Right -> result.value
                is Either.Left -> {
                    Logger.error(result.value)
                    null
                }
            }
        }.await()

        val feedRequest = WaterFeedRequestParams(
            contestId = contestId,
            userPreferredLanguage = defaultLocale().language,
            waterId = waterId,
        )

        waterInfoLoaded(dispatch, waterName, feedRequest, water)
    }

    private fun observeTrophies(
        dispatch: Dispatch,
        waterFeedRequest: WaterFeedRequestParams,
    ) {
        // Cancels any earlier collection so that a single feed keeps dispatching trophies.
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            // On Failure an empty flow is used, so nothing is dispatched and the coroutine ends.
            val trophies = when (val result = observeWaterTrophies(waterFeedRequest)) {
                is Result.Success -> result.value
                is Result.Failure -> emptyFlow()
            }
            // Each feed item is wrapped in a TrophyState and dispatched as it arrives.
            trophies.map(::TrophyState).collect { dispatch(it) }
        }
    }

    private suspend fun waterInfoLoaded(
        dispatch: Dispatch,
        name: String,
        feedRequest: WaterFeedRequestParams,
        water: WaterInfo?
    ) {
        // Missing water info ends the load with an Error card; weather and trophies are skipped.
        if (water == null) {
            dispatch(LakeCardStateWrapper(LakeCardState.Error(name)))
            return
        }
        val location = GetWeatherDataInteractor.Location(
            water.point.lat,
            water.point.lng,
        )
        // A weather failure is not fatal; the card is mapped with null weather.
        val weatherData: WeatherData? = when (val result = getWeatherData(location)) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        val card = lakeCardMapper.map(water, weatherData)
        dispatch(LakeCardStateWrapper(card))

        // The trophy feed starts only after the card state has been dispatched.
        observeTrophies(dispatch, feedRequest)
    }

}
