/*
 * Connects the map screen's store with the saved map settings. Actions passing through the
 * middleware become writes on the settings interactors. Collectors started by launchSync turn
 * settings values, premium activations and colour-scheme changes back into store actions. OnInit
 * or OnHistoryInit must pass first, since only they start those collectors. Each settings value
 * emitted goes through applyFilter and, when it fits the premium state, is dispatched as
 * MapSettingsChanged, which dispatchAction turns into OnMapSettingsUpdated.
 */
package app.middleware

import activationsuccess.PremiumActivationTracker
import app.color.GlobalColorSchemeSource
import app.color.PersonalColorSchemeSource
import app.event2.BathymetryPaletteSelected
import app.event2.BathymetryPaletteUpdated
import app.event2.CastingRadiusChanged
import app.event2.ColorPaletteChanged
import app.event2.MapEvent
import app.event2.MapEventFirst
import app.event2.MapEventSecond
import app.event2.MapSettingsChanged
import app.event2.OnMapSettingsUpdated
import app.event2.MessageAction
import app.event2.OnBathymetryVisibilityChanged
import app.event2.OnBoatRampsVisibilityChanged
import app.event2.OnCastingRadiusVisibilityChanged
import app.event2.OnCatchesVisibilityChanged
import app.event2.OnDepthLabelsVisibilityChanged
import app.event2.OnHistoryInit
import app.event2.OnInit
import app.event2.OnMarksVisibilityChanged
import app.event2.OnPersonalBathymetryColorPaletteSelectedByUser
import app.event2.OnPersonalBathymetryVisibilityChanged
import app.event2.OnPlacesVisibilityChanged
import app.event2.OnUnitsChanged
import app.event2.OnWaterLayerTypeChanged
import app.event2.On3DShadingVisibilityChanged
import app.event2.PlaceFilterToggled
import app.extension.toBoolean
import app.factory.subscriptions.GetPremiumState
import app.factory3.CastingRadiusMapper
import app.feature.GetGlobalBathymetryPalette
import app.feature.GetPersonalBathymetryPalette
import app.mapsettings3.ProviderContainer
import app.mapsettings3.ObserveMapSettings
import app.scan.splitter.ScanScreenState
import arrow.core.merge
import eu.eldenia.features.map.domain.util.PlaceFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import map.settings.MapSettings
import map.settings.MapSettingsDefaults
import map.settings.WaterLayerType
import app.flow2.Dispatcher
import app.flow2.Flow
import app.flow2.Store
import app.flow2.createMiddleware

/**
 * Every collector started by launchSync is launched into coroutineScope and runs until that scope
 * is cancelled.
 */
class MapSettingsMiddleware(
    private val coroutineScope: CoroutineScope,
    private val observeMapSettings: ObserveMapSettings,
    private val mapSettingsInteractors: ProviderContainer,
    private val globalColorSchemeStateContainer: GlobalColorSchemeSource,
    private val personalColorSchemeStateContainer: PersonalColorSchemeSource,
    private val getGlobalColorPalette: GetGlobalBathymetryPalette,
    private val getPersonalColorPalette: GetPersonalBathymetryPalette,
    private val getPremiumState: GetPremiumState,
    private val premiumActivationTracker: PremiumActivationTracker,
    private val castingRadiusFormatter:CastingRadiusMapper,
): FeatureComponentB {

    override fun getFlow(): Flow =
        createMiddleware { store, next, action ->
            when {
                // Each of these actions calls launchSync again, so every init starts another set
                // of collectors in the same scope.
                action is OnInit || action is OnHistoryInit -> {
                    launchSync(store.dispatch)
                }
                action is MapEvent -> {
                    // dispatchAction blocks in runBlocking, so the action is forwarded only after
                    // its interactor call or nested dispatch has returned.
                    dispatchAction(store, action)
                }
                action is OnUnitsChanged -> {
                    runBlocking {
                        // After a units change the current range is sent again through
                        // castingRadiusFormatter, but only while the casting radius is on; with it
                        // off nothing is written.
                        if((store.state as ScanScreenState).mapSettingsState.castingRadius.isOn) {
                            val radius = castingRadiusFormatter.map((store.state as ScanScreenState).mapSettingsState.castingRadius.range)
                            mapSettingsInteractors.setCastingRadiusRange(radius)
                        }
                    }
                }
            }
            // Reached for every action, handled or not, so reducers see it only after the blocking
            // side effects above have finished.
            next(action)

        }

    private fun launchSync(dispatch: Dispatcher) = coroutineScope.launch {
        // A failed observeMapSettings result becomes an empty flow, so no settings or
        // casting-radius actions are ever sent; distinctUntilChanged drops repeats of equal
        // settings.
        observeMapSettings().mapLeft { emptyFlow<MapSettings>() }.merge()
            .distinctUntilChanged()
            .onEach { applyFilter(dispatch, it) }.also {
                // Only this derived flow is launched, and it is built on the onEach flow, so
                // applyFilter runs inside this collection for each new settings value;
                // CastingRadiusChanged is sent only when the radius differs from the previous one.
                it.map { settings -> settings.castingRadius }
                    .distinctUntilChanged()
                    .map { settings-> CastingRadiusChanged(settings) }
                    .onEach { settings->dispatch(settings) }
                    .launchIn(coroutineScope)
            }
        // Each premium activation resets the store to the defaults with the GLOBAL water layer;
        // this goes straight to dispatch and does not pass through applyFilter.
        premiumActivationTracker.observeActivations()
            .onEach {
                dispatch(
                    MapSettingsChanged(MapSettingsDefaults.DEFAULT
                        .copy(
                            waterLayerType = WaterLayerType.GLOBAL
                        ))
                )
            }
            .launchIn(coroutineScope)
        globalColorSchemeStateContainer.getColorSchemeFlow()
            .mapNotNull {
                // Palettes that getGlobalColorPalette cannot produce are dropped by mapNotNull;
                // the premium flag is read again for each palette that passes.
                getGlobalColorPalette(it).orNull()
            }
            .map { BathymetryPaletteUpdated(it, getPremiumState().toBoolean()) }
            .onEach { dispatch(it) }
            .launchIn(coroutineScope)
        // Same path for the personal scheme, except the palette is sent as ColorPaletteChanged
        // with no premium flag.
        personalColorSchemeStateContainer.getColorSchemeFlow()
            .mapNotNull {
                getPersonalColorPalette(it).orNull()
            }
            .map { ColorPaletteChanged(it) }
            .onEach { dispatch(it) }
            .launchIn(coroutineScope)
    }

    /**
     * Suspending premium checks and interactor calls finish inside runBlocking before the
     * middleware calls next; MapEvent subtypes not listed fall to else and do nothing.
     */
    private fun dispatchAction(store: Store<Any?, Any>, action: MapEvent): Any = runBlocking {
        when (action) {
            is MapSettingsChanged -> {
                val settings = action.settings
                // Premium is read for each MapSettingsChanged, so isGlobalBathymetryAvailable
                // reflects the state at dispatch time.
                val isPremium = getPremiumState().toBoolean()

                // values holds the ordinals of the enabled place filters: a filter with the first
                // and third PlaceFilter entries becomes [0, 2].
                val mapSettings        = OnMapSettingsUpdated(
                    isBathymetryOn        = settings.isBathymetryOn,
                    waterLayerType        = settings.waterLayerType,
                    isDepthLabelsOn       = settings.isDepthLabelsOn,
                    isPersonalBathymetryOn       = settings.isPersonalBathymetryOn,
                    isPopularSpotsOn      = settings.isPopularSpotsOn,
                    isFishingSpotsOn      = settings.isFishingSpotsOn,
                    isBoatRampsOn         = settings.isBoatRampsOn,
                    isMarksOn             = settings.isMarksOn,
                    isCatchesOn           = settings.isCatchesOn,
                    isPlacesOn            = settings.isPlacesOn,
                    is3DShadingOn         = settings.is3DShadingOn,
                    isGlobalBathymetryAvailable   = isPremium,
                    castingRadius         = settings.castingRadius,
                    values                = settings.placeFilter.map { it.ordinal },
                    isMapFilterActive     = isDefaultFilter(settings, isPremium)
                )
                // Dispatched through the store, so this action passes the whole middleware chain
                // again before reaching reducers.
                store.dispatch(mapSettings)
            }

            is OnBathymetryVisibilityChanged ->
                mapSettingsInteractors.setBathymetryVisibility(action.value)

            is OnWaterLayerTypeChanged -> {
                // Without premium the user only gets a message action and the stored water layer
                // type stays unchanged.
                if (getPremiumState().toBoolean().not()) {
                    store.dispatch(MessageAction("Bathymetry Type Change"))
                } else {
                    mapSettingsInteractors.setWaterLayerType(action.type)
                }
            }
            is OnDepthLabelsVisibilityChanged ->
                mapSettingsInteractors.setDepthLabelsVisibility(action.value)

            is On3DShadingVisibilityChanged ->
                mapSettingsInteractors.set3DShadingVisibility(action.value)

            is OnPersonalBathymetryVisibilityChanged ->
                mapSettingsInteractors.setPersonalBathymetryVisibility(action.value)

            is OnBoatRampsVisibilityChanged ->
                mapSettingsInteractors.setBoatRampsVisibility(action.value)

            is OnCastingRadiusVisibilityChanged ->
                mapSettingsInteractors.setCastingRadiusVisibility(action.value)

            is MapEventSecond -> {
                val castingRadius =
                    (store.state as ScanScreenState).mapSettingsState.castingRadius.range
                // Steps the current range up by 10 before mapping: a value of 50 reaches the
                // mapper as 60. Nothing here limits the result.
                val castingRadiusMap=  castingRadius.copy(value = castingRadius.value+10f)
                mapSettingsInteractors.setCastingRadiusRange(castingRadiusFormatter.map(castingRadiusMap))
            }

            is MapEventFirst -> {
                val castingRadius =
                    (store.state as ScanScreenState).mapSettingsState.castingRadius.range
                // Mirror of MapEventSecond: a value of 50 reaches the mapper as 40.
                val castingRadiusMap=  castingRadius.copy(value = castingRadius.value-10f)

                mapSettingsInteractors.setCastingRadiusRange(castingRadiusFormatter.map(castingRadiusMap))
            }

            is OnMarksVisibilityChanged ->
                mapSettingsInteractors.setMarksVisibility(action.value)

            is OnCatchesVisibilityChanged ->
                mapSettingsInteractors.setCatchesVisibility(action.value)

            is OnPlacesVisibilityChanged ->
                mapSettingsInteractors.setPlacesVisibility(action.value)

            is BathymetryPaletteSelected ->{
                // Only the scheme id is stored here; the store hears of palettes solely through
                // the getColorSchemeFlow collector started in launchSync.
                globalColorSchemeStateContainer.setGlobalColorSchemeId(action.value)
            }

            is OnPersonalBathymetryColorPaletteSelectedByUser->{
                personalColorSchemeStateContainer.setPersonalColorSchemeId(action.value)
            }

            is PlaceFilterToggled -> {
                if (action.selected)
                    mapSettingsInteractors.addPlaceFilter(action.tag)
                else
                    mapSettingsInteractors.removePlaceFilter(action.tag)
            }
            else -> Unit
        }
    }

    // True when any layer or place filter is not in its fully enabled state;
    // the premium-only layers only count for premium users.
    private fun isDefaultFilter(settings: MapSettings, isPremium: Boolean) =
        !(settings.placeFilter.size == PlaceFilter.values().size
                && settings.isBathymetryOn
                && settings.isPersonalBathymetryOn
                && settings.isMarksOn
                && settings.isCatchesOn
                && settings.isPlacesOn
                && settings.castingRadius.isOn
                && settings.isPopularSpotsOn
                && (!isPremium
                    || (settings.is3DShadingOn
                    && settings.isFishingSpotsOn
                    && settings.isBoatRampsOn
                    && (settings.isDepthLabelsOn || !settings.waterLayerType.hasDepthLabels())))
                )

    // Keeps the water layer type in line with the premium state before publishing the settings.
    private suspend fun applyFilter(dispatch: Dispatcher, settings: MapSettings) {
        // Premium is read for each settings value, so the correction below follows the current
        // state, not the one at the time the settings were written.
        val isPremium = getPremiumState().toBoolean()
        when {
            // A free layer for a premium user is switched to GLOBAL and this value is not
            // dispatched; only a value that needs no correction reaches the store.
            settings.waterLayerType.isFree() && isPremium ->{
                mapSettingsInteractors.setWaterLayerType(WaterLayerType.GLOBAL)
            }
            // A paid layer without premium falls back to OUTLINE, likewise without dispatch, so
            // this path never publishes a layer the user cannot use.
            !settings.waterLayerType.isFree() && !isPremium ->{
                mapSettingsInteractors.setWaterLayerType(WaterLayerType.OUTLINE)
            }
            else -> dispatch(
                MapSettingsChanged(settings)
            )
        }
    }
}
