/*
 * Turns user actions from the lake card screen into navigation requests, and passes every other
 * action down the middleware chain. A single `when` over the incoming action picks the screen.
 * Where a screen can return a value, the `onResult` callback sends that value back into the store
 * as a new action. The one exception runs in a coroutine: it gathers the color palette,
 * subscription state, location, map and marks settings, and user units. With these it either opens
 * the 3D lake view or falls back to the premium screen.
 */
package app.middleware

import app.agps.NavigationAction
import app.agps.LifecycleCallbackHolder as Navigator
import app.feature.GetGlobalBathymetryPalette as GetGlobalColorPalette
import app.color.GlobalColorSchemeSource
import app.event2.MapErrorAction
import app.event2.MessageAction
import app.event2.OnAddEmail
import app.event2.OnAddPhotoFromCamera
import app.event2.OnAddPhotoFromGallery
import app.event2.OnAutoActivationSuccess
import app.event2.OnClientIdDeviceLimitContactSupportRequested
import app.event2.OnCloseClicked
import app.event2.OnOpenWifiSettingsClicked
import app.event2.OnRateApp
import app.event2.OnReAuthenticate
import app.event2.OnRedeemFeatureForPointsClicked
import app.event2.OnShowGlobalBathymetryColorPaletteListView
import app.event2.OpenAccountsAndAgreements
import app.event2.OpenAllTrophies
import app.event2.OpenAuthenticationForAutoActivation
import app.event2.OpenBrowser
import app.event2.OpenEmailIntent
import app.event2.OpenForcedAgreements
import app.event2.OpenForecast
import app.event2.OpenGalleryAction
import app.event2.OpenHowToShareTrophies
import app.event2.OpenOffers
import app.event2.OpenOnboarding
import app.event2.OpenTrophy
import app.event2.OpenCynoLio
import app.event2.ReauthRequiredAction
import app.event2.OnShowPersonalBathymetryColorPaletteListView as ShowBathymetryPalette
import app.event2.ShowInfoAndSupport
import app.event2.ShowMessageAction
import app.event2.ShowPhotoMessageAction
import app.event2.OnShowPopularSpotActions as ShowPopularSpotActions
import app.event2.UiMessage
import app.factory.subscriptions.GetPremiumState
import app.flow2.Flow
import app.flow2.createMiddleware
import app.async.SuspendAction
import app.location2.ResourceProvider
import app.location5.LocationSource
import app.mapsettings3.GetMapSettings as GetMarksSettings
import app.mapsettings3.ObserveMapSettings as GetMapSettings
import app.scan.splitter.ScanScreenState
import app.mapstyle.ColorPalette
import billing.SubscriptionStatus
import eu.eldenia.app.feature.lakecard.presentation.utils.LanguageLocaleProvider
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.CoroutineScope
import arrow.core.Either
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.result.Result
import resultvalue.ResultValue
import map.settings.MapSettingsDefaults
import map.settings.MarksSettings
import map.settings.WaterLayerType
import map.settings.toMarksSettings
import network.client.AuthProvider
import maintenance.ResourceTexts

/**
 * Holds the sources the 3D lake branch reads, together with the navigator and store wiring. None
 * of them is read until `createMiddleware` is called and an action comes through.
 */
class LakeCardMiddleware(
    private val navigator: Navigator,
    private val urlProvider: ResourceTexts,
    private val coroutineScope: CoroutineScope,
    private val getGlobalColorPalette: GetGlobalColorPalette,
    private val globalColorPaletteStateContainer: GlobalColorSchemeSource,
    private val getPremiumState: GetPremiumState,
    private val phoneLocationProvider: LocationSource,
    private val getMarksSettings: GetMarksSettings,
    private val getMapSettings: GetMapSettings,
    private val authProvider: AuthProvider,
    private val resourceProvider: ResourceProvider,
    private val getUserPreferredUnits: SuspendAction,
    private val langLocaleProvider: LanguageLocaleProvider,
) : NavigationMiddlewareFactory {

    /**
     * Builds the middleware. Any action that matches a branch is consumed here and is not passed
     * to `next`, so later middleware and reducers never see it. Only actions in the final branch
     * that are not handled there are forwarded.
     */
    override fun createMiddleware(): Flow {
        // Each call gets the store (for `state` and `dispatch`), the next link in the chain and
        // the current action. The branch is chosen by the action's runtime type.
        return createMiddleware { store, next, action ->
            when (action) {
                is OnCloseClicked -> navigator.dispatch(NavigationAction.Previous)
                is MessageAction -> navigator.dispatch(NavigationAction.Premium)
                is OnRedeemFeatureForPointsClicked -> navigator.dispatch(NavigationAction.DalnoRo)
                is OnAddPhotoFromCamera -> {
                    // The photo message action goes to the store before the camera opens, so the
                    // message id is recorded ahead of any camera result. That result comes back
                    // later through the callback as a separate store action.
                    store.dispatch(ShowPhotoMessageAction(action.messageId))
                    navigator.dispatch(NavigationAction.Camera) { result ->
                        store.dispatch(result)
                    }
                }
                is OnAddPhotoFromGallery -> {
                    // Same order as the camera branch: record the message id first, then open the
                    // gallery and send its result to the store.
                    store.dispatch(ShowPhotoMessageAction(action.messageId))
                    navigator.dispatch(NavigationAction.Gallery) { result ->
                        store.dispatch(result)
                    }
                }
                is ShowInfoAndSupport -> navigator.dispatch(NavigationAction.InfoAndSupport)
                is OpenBrowser -> navigator.dispatch(NavigationAction.Browser(urlProvider.getTitle()))
                is OnOpenWifiSettingsClicked -> {
                    // The store is first told to show the manual Wi-Fi message, given as a class
                    // reference rather than an instance, and only then are the system Wi-Fi
                    // settings opened.
                    store.dispatch(MapErrorAction(UiMessage.ShowManualEnableWifiMessage::class))
                    navigator.dispatch(NavigationAction.WifiSettings)
                }
                is OnReAuthenticate -> navigator.dispatch(NavigationAction.Authentication)
                is OnAddEmail -> navigator.dispatch(action = NavigationAction.AddEmail, onResult = store.dispatch)
                is ReauthRequiredAction -> navigator.dispatch(action = NavigationAction.VerifyOrUpdateEmail, onResult = store.dispatch)
                is OpenForcedAgreements -> navigator.dispatch(
                    action = NavigationAction.ForcedAgreements(action.ignoreAgreementCodes),
                    onResult = store.dispatch,
                )
                is OpenEmailIntent, is OnClientIdDeviceLimitContactSupportRequested -> navigator.dispatch(NavigationAction.SupportEmail)
                is OpenAuthenticationForAutoActivation -> navigator.dispatch(NavigationAction.AuthenticationForAutoActivation(action.freeMonths))
                is OnAutoActivationSuccess -> navigator.dispatch(
                    action = NavigationAction.AutoActivationSuccess(action.freeMonths),
                    onResult = store.dispatch,
                )
                is OpenOffers -> navigator.dispatch(NavigationAction.Offers)
                is OnRateApp -> navigator.dispatch(NavigationAction.RateApp)
                is ShowBathymetryPalette -> navigator.dispatch(NavigationAction.PersonalBathymetryColorPalette(action.id)) {
                    store.dispatch(it)
                }
                is OnShowGlobalBathymetryColorPaletteListView -> navigator.dispatch(
                    action = NavigationAction.GlobalBathymetryColorPalette(action.id),
                    onResult = {
                        store.dispatch(it)
                    },
                )
                is OpenOnboarding -> navigator.dispatch(NavigationAction.Onboarding(action.startingPoint))

                is ShowPopularSpotActions -> navigator.dispatch(NavigationAction.PopularSpotActions(action.latitude, action.longitude))
                is OpenCynoLio -> navigator.dispatch(action = NavigationAction.CynoLio, onResult = store.dispatch)
                is OpenAllTrophies -> navigator.dispatch(NavigationAction.AllTrophies(action.waterId))
                is OpenTrophy -> navigator.dispatch(
                    action = NavigationAction.Trophy(action.trophy, action.skipViewMapAction),
                    onResult = store.dispatch,
                )
                is OpenHowToShareTrophies -> navigator.dispatch(NavigationAction.HowToShareTrophies)
                is OpenForecast -> navigator.dispatch(NavigationAction.Forecast(action.id, action.title))
                is OpenGalleryAction -> navigator.dispatch(NavigationAction.PhotoGallery(action.galleryDetails))
                is OpenAccountsAndAgreements -> navigator.dispatch(
                    NavigationAction.AccountsAndAgreements(action.agreementCode, action.showButtons),
                )
                else -> {
                    // Opens the 3D lake view for active subscribers, otherwise the premium screen.
                    if (action is ShowMessageAction && (store.state as ScanScreenState).networkAvailability.isAvailable) {
                        // The launch returns at once, so this middleware call finishes before
                        // navigation happens and never calls `next` for this action. The suspend
                        // reads below run in order inside the coroutine.
                        coroutineScope.launch {
                            // Reads the global color scheme id from the state container and
                            // resolves it to the palette. The palette is read before the
                            // subscription check, so it is fetched even when the premium screen is
                            // chosen.
                            val colorPalette = ResultValue.value(getGlobalColorPalette(globalColorPaletteStateContainer.getGlobalColorSchemeId())) as ColorPalette
                            navigator.dispatch(
                                action = when (val subscriptionStatus = getPremiumState()) {
                                    is Result.Success -> {
                                        // On success the value is cast to `SubscriptionStatus`.
                                        // Any non-success result takes the outer `else` and opens
                                        // the premium screen.
                                        val status = subscriptionStatus.value as SubscriptionStatus
                                        // The 3D view needs both an active subscription and no
                                        // client id limit. An active status with
                                        // `clientIdLimitExceeded` set still leads to the premium
                                        // screen.
                                        if (status is SubscriptionStatus.Active && !status.clientIdLimitExceeded) {
                                            val waterInfo = action.waterInfo
                                            // The last known location may be null. In that case
                                            // both user coordinates below are passed as null and
                                            // no position is sent.
                                            val location = phoneLocationProvider.getLastLocation()
                                            val marksSettingsResult = getMarksSettings()
                                            val marksSettings =
                                                if (marksSettingsResult is Either.Right) {
                                                    marksSettingsResult.value
                                                } else {
                                                    MapSettingsDefaults.default.toMarksSettings()
                                                }
                                            val mapSettingsResult = getMapSettings()
                                            val mapSettings =
                                                if (mapSettingsResult is Either.Right) {
                                                    // The observed settings come as a flow. `first()`
                                                    // suspends until the first value is emitted and
                                                    // takes only that one snapshot.
                                                    mapSettingsResult.value.first()
                                                } else {
                                                    MapSettingsDefaults.default
                                                }
                                            // Only the hardness layer is sent as is. Every other
                                            // water layer type is sent as "global", so HARDNESS
                                            // gives "hardness" and any other value gives "global".
                                            val mapLayerType = when (mapSettings.waterLayerType) {
                                                WaterLayerType.HARDNESS -> "hardness"
                                                else -> "global"
                                            }
                                            // Collects everything the 3D view needs into one
                                            // navigation action, including the current auth token
                                            // and web locale as they are at this moment.
                                            NavigationAction.Lake3D(
                                                slug = waterInfo.slug.value,
                                                waterId = waterInfo.id,
                                                token = authProvider.token,
                                                locale = langLocaleProvider.webLocale,
                                                userLongitude = location?.longitude,
                                                userLatitude = location?.latitude,
                                                mapLayerType = mapLayerType,
                                                bathymetryColorSchema = if (colorPalette.editable) {
                                                    // An editable palette is sent by its own id value in
                                                    // `bathymetryColorSchema`, and `colorPalette` is
                                                    // then null. Exactly one of the two fields is
                                                    // filled.
                                                    colorPalette.id.value
                                                } else {
                                                    null
                                                },
                                                colorPalette = if (colorPalette.editable.not()) {
                                                    // A non-editable palette is sent as a number looked
                                                    // up from its title. A built-in palette titled with
                                                    // the rainbow string becomes "1", and
                                                    // `bathymetryColorSchema` stays null.
                                                    colorPaletteIdOf(colorPalette.title).toString()
                                                } else {
                                                    null
                                                },
                                                units = (
                                                    ResultValue.value(getUserPreferredUnits())
                                                    as Units
                                                ).value.toString(),
                                                showMarks = marksSettings.isMarksOn,
                                                showCatches = marksSettings.isCatchesOn,
                                                showPlaces = marksSettings.isPlacesOn,
                                                showPlaceType = marksSettings.placeFilter.map { it.toString() },
                                            )
                                        } else {
                                            // Covers an active subscription that is over the
                                            // client id limit and any non-active status. The
                                            // navigator's result is still sent to the store.
                                            NavigationAction.Premium
                                        }
                                    }
                                    else -> NavigationAction.Premium
                                },
                                onResult = store.dispatch,
                            )
                        }
                    } else {
                        // Covers actions this middleware does not handle, and `ShowMessageAction`
                        // while the network is unavailable. These go on unchanged to the next
                        // middleware.
                        next(action)
                    }
                }
            }
        }
    }

    /**
     * Maps a palette title to a number by comparing it with the localized names from resources, so
     * a title only matches in the current app language. The first equal name wins, and a title
     * matching none of the six gives null.
     */
    private fun colorPaletteIdOf(string: String): Int? =
        when (string) {
            resourceProvider.getString(R.string.colorpalettes_rainbow) -> 1
            resourceProvider.getString(R.string.colorpalettes_pacific_blue) -> 2
            resourceProvider.getString(R.string.colorpalettes_detailed_shallows) -> 3
            resourceProvider.getString(R.string.colorpalettes_desaturated) -> 4
            resourceProvider.getString(R.string.colorpalettes_caribbean) -> 5
            resourceProvider.getString(R.string.colorpalettes_autumn_pike) -> 6
            else -> null
        }
}
