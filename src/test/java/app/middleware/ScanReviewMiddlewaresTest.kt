/*
 * Each test feeds actions to one or two of these middlewares and checks a visible result: a
 * fragment added to a live activity under a known tag, an activity started, or the exact list of
 * recorded actions. Every store shares that list and the one unconfined scope, and the tests wait
 * for results with waitFor instead of asserting at once. Activities are built before the store
 * that navigates on them, and all of them are closed after each test. The map middleware's
 * unneeded dependencies are proxies that throw when called.
 */
package app.middleware

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import android.app.PendingIntent
import android.net.Uri
import com.iterable.iterableapi.IterableActionContext
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import app.event2.BathymetryPaletteSelected
import app.event2.MapCenter
import app.event2.OnAutoActivationSuccess
import app.event2.OnLakeCardOpen
import app.event2.OnShowGlobalBathymetryColorPaletteListView
import app.event2.OnWaterIconClicked
import app.event2.OpenGalleryAction
import app.event2.ShowMessageAction
import eu.eldenia.features.valrovan.domain.model.WaterInfo
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import maintenance.NetworkAvailability
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.event2.MapMarker
import app.event2.OnMapCameraPositionChanged
import app.event2.VectorElementClicked
import app.event2.VectorTileClicked
import actions.MapMarkerEvent
import app.units2.LocalizedMeasureFormatter
import com.rallevia.core.MapPos
import eu.eldenia.app.feature.map.style.MapStyleProviderImpl
import java.lang.reflect.Proxy
import app.flow2.Flow
import app.flow2.Store
import app.flow2.applyMiddleware
import app.flow2.createStore
import app.injection2.ScanReviewMiddlewareInjectors
import app.injection2.SubcomponentFactories
import app.mission.LakeReducer
import app.scan.splitter.ScanScreenState
import colorpalette.ColorPaletteListFragment
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState
import eu.eldenia.core.location.NullableCoordinates
import eu.eldenia.core.utils.Id
import eu.eldenia.features.marks.presentation.GalleryDetails
import eu.eldenia.features.valrovan.domain.model.WaterId
import kotlinx.coroutines.CoroutineScope
import org.robolectric.shadows.ShadowLooper
import org.robolectric.android.controller.ActivityController
import org.junit.After
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import marks.gallery.MarkPhotoGalleryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.waitFor

/**
 * The scan review store's navigation, lake card and notification middlewares, each built by the
 * app's injector and joined to a store as MapScanViewModel joins it; the actions that reach the
 * reducer are recorded.
 */
@RunWith(RobolectricTestRunner::class)
class ScanReviewMiddlewaresTest {

    /**
     * Sets an AppCompat theme before super.onCreate, since AppCompatActivity refuses to build its
     * window under a theme that does not descend from it.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            super.onCreate(savedInstanceState)
        }
    }

    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    /**
     * Built once per test instance from the Robolectric application and handed to every injector
     * below.
     */
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    /**
     * SupervisorJob keeps one middleware's failure from cancelling the scope and the others;
     * Unconfined runs their launches at once, inside dispatch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * Every activity a test builds, kept so that closeTheScreens can take each one down.
     */
    private val screens = mutableListOf<ActivityController<Host>>()

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun host(): Host = Robolectric.buildActivity(Host::class.java).setup().also { screens += it }.get()

    /** Each test ends with its screens closed and its middlewares' work cancelled, so that none runs into the next test. */
    @After
    fun closeTheScreens() {
        // The scope is cancelled before the screens are destroyed, and idling the looper
        // afterwards runs whatever the teardown posted.
        scope.cancel()
        screens.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
    }
    /**
     * Every action that reached a reducer of any store built in the test, in order; because all
     * stores share it, a test with two stores sees the actions of both.
     */
    private val reduced = mutableListOf<Any>()

    /**
     * Joins the middleware to a store in the shared scope; its reducer records each action and
     * then applies reduce, which by default keeps the state. The state must stay a
     * ScanScreenState, since it is cast on every action.
     */
    private fun store(
        middleware: Flow,
        reduce: (ScanScreenState, Any) -> ScanScreenState = { state, _ -> state },
        state: ScanScreenState = ScanScreenState(),
    ): Store<Any?, Any> =
        applyMiddleware(
            scope.createStore<Any?, Any>({ old, action -> reduced += action; reduce(old as ScanScreenState, action) }, state, null),
            middleware,
        )

    /**
     * Puts the navigation middleware on a fresh store, with an activity built beforehand; the
     * activity is returned so the test can look up the fragments shown on it.
     */
    private fun review(state: ScanScreenState = ScanScreenState()): Pair<Host, Store<Any?, Any>> {
        val activity = host()
        return activity to store(ScanReviewMiddlewareInjectors.navigation(component, scope).createMiddleware(), state = state)
    }

    /**
     * The fragment added under the tag, or null until it has been added.
     */
    private fun Host.shown(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun palettePickOpensTheGlobalPaletteListAndTheChosenPaletteComesBackToTheStore() {
        val (activity, store) = review()

        // The middleware takes the show action, so nothing reaches the reducer until a palette is
        // chosen.
        store.dispatch(OnShowGlobalBathymetryColorPaletteListView(Id("rainbow")))
        waitFor { activity.shown("ColorPaletteList") != null }
        val list = activity.shown("ColorPaletteList") as ColorPaletteListFragment
        assertEquals(true, list.requireArguments().getBoolean("__is_global_bathymetry_color_palette__"))
        // A result posted under the global palette selection key, carrying the id "pacific",
        // becomes the only action the reducer sees.
        activity.supportFragmentManager.setFragmentResult(
            "__global_bathymetry_palette_selection_key__",
            bundleOf("__selected_color_palette_id__" to "pacific"),
        )

        waitFor { reduced.isNotEmpty() }
        assertEquals(listOf(BathymetryPaletteSelected(Id("pacific"))), reduced)
    }

    /** The review map's middleware; the map's layers, renderer and depths are not asked for here. */
    private fun map(): Flow {
        val context = RuntimeEnvironment.getApplication()
        val styles = MapStyleProviderImpl(context)
        // One style provider fills four parameter positions; every unused() argument throws if the
        // middleware calls it.
        return VectorMapMiddlewareFactory(
            scope, Dispatchers.Unconfined, unused(), styles, styles, styles, styles, unused(),
            unused(), LocalizedMeasureFormatter(context), component.userSettings, unused(),
        ).getFlow()
    }

    /**
     * A proxy of interface T whose every method throws an error carrying the method's name, so an
     * unexpected call fails under that name. Proxy accepts only interfaces, so T must be one.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error(method.name) } as T

    @Test
    fun popularSpotTappedOnTheMapOpensItsCoordinatesSheet() {
        val activity = host()
        // Joins the map middleware and the navigation middleware to one store, so the tapped
        // spot's sheet is looked for on the activity.
        val store = applyMiddleware(
            scope.createStore<Any?, Any>({ state, action -> reduced += action; state }, ScanScreenState(), null),
            map(),
            ScanReviewMiddlewareInjectors.navigation(component, scope).createMiddleware(),
        )

        store.dispatch(VectorElementClicked(MapPos(25.2797, 54.6872), mapOf("isPopularSpot" to true, "popularSpotLatitude" to 54.6872, "popularSpotLongitude" to 25.2797)))

        waitFor { activity.shown("PlaceCoordinatesBottomSheetFragment") != null }
        val sheet = activity.shown("PlaceCoordinatesBottomSheetFragment")!!.requireArguments()
        // The sheet's arguments hold the spot's latitude and longitude properties as strings.
        assertEquals("54.6872" to "25.2797", sheet.getString("__latitude__") to sheet.getString("__longitude__"))
    }

    @Test
    fun mapTapsOnSpotsWatersAndClustersGiveMarkersCardsAndZooms() {
        // Only the map middleware is joined, with no activity: each tap's result is read from the
        // record.
        val store = store(map())
        val at = MapPos(25.2797, 54.6872)

        // A popular spot without its coordinates is let go; any other element clears the marker.
        store.dispatch(VectorElementClicked(at, mapOf("isPopularSpot" to true, "popularSpotLatitude" to 54.6872)))
        store.dispatch(VectorElementClicked(at, mapOf("name" to "buoy")))
        // A water opens its card, a space standing for a missing name.
        store.dispatch(VectorTileClicked("waters", at, mapOf("water_id" to "7")))
        // A point of interest at zoom 18 (the map's default) is marked as a fishing spot or a ramp.
        store.dispatch(VectorTileClicked("pois", at, mapOf("isFishingSpot" to "TRUE")))
        store.dispatch(VectorTileClicked("pois", at, mapOf("isFishingSpot" to "no")))
        // A cluster zooms in by two; a single item to 15.
        store.dispatch(VectorTileClicked("default", at, mapOf("items" to "4")))
        store.dispatch(VectorTileClicked("default", at, mapOf("items" to "1")))

        // Seven taps give six actions: the spot without a longitude gives none, and no tap action
        // itself is recorded.
        waitFor { reduced.size == 6 }
        // The four-item cluster goes from the default zoom of 18 to 18 + 2 = 20; the single item
        // goes straight to 15.
        assertEquals(
            listOf(
                MapMarkerEvent(MapMarker.NoMarker),
                OnWaterIconClicked(WaterId.fromValue(7L), " "),
                MapMarkerEvent(MapMarker.FishingSpot(at)),
                MapMarkerEvent(MapMarker.BoatRamp(at)),
                OnMapCameraPositionChanged(at, 20f),
                OnMapCameraPositionChanged(at, 15f),
            ),
            reduced,
        )
    }

    @Test
    fun markPhotoOpensTheGalleryAndActionsWithNoRouteGoOnToTheReducer() {
        val (activity, store) = review()

        store.dispatch(OpenGalleryAction(GalleryDetails("Pike", "2024-05-01T14:05:00+0000", 1, listOf("a", "b"))))
        store.dispatch(OnWaterIconClicked(WaterId.fromValue(7L), "Lake"))

        waitFor { activity.shown("MarkGalleryFragment") != null }
        // The middleware takes the gallery action, so only the water tap goes on; the fragment
        // receives the details under "gallery_details".
        assertEquals(listOf(OnWaterIconClicked(WaterId.fromValue(7L), "Lake")), reduced)
        val gallery = activity.shown("MarkGalleryFragment") as MarkPhotoGalleryFragment
        assertEquals("Pike", (gallery.requireArguments().getParcelable<GalleryDetails>("gallery_details"))!!.title)
    }

    @Test
    fun autoActivationSuccessShowsTheRewardModal() {
        val activity = host()
        val store = store(ScanReviewMiddlewareInjectors.navigation(component, scope).createMiddleware())

        store.dispatch(OnAutoActivationSuccess(3))

        // The wait ends only when the fragment exists, its view is a ViewGroup and that view holds
        // at least one child.
        waitFor { ((activity.shown("auto_activation_success_fragment")?.view as? ViewGroup)?.childCount ?: 0) > 0 }
    }

    @Test
    fun lakes3DButtonOnlineOffersPremiumToAUserWithoutItAndOfflineGoesOnToTheReducer() {
        // Robolectric's network capabilities make this state count as online.
        val online = ScanScreenState(networkAvailability = NetworkAvailability.Available(ShadowNetworkCapabilities.newInstance()))
        val (activity, store) = review(online)

        store.dispatch(ShowMessageAction(WaterInfo.EMPTY))

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The premium screen was started and the action was not passed on. Both stores share the
        // record, so this empty record is also what lets the offline half expect exactly one
        // action.
        assertEquals(emptyList<Any>(), reduced)

        // A second store on the default state, which the test expects to take the offline path.
        val (_, offline) = review()
        offline.dispatch(ShowMessageAction(WaterInfo.EMPTY))
        waitFor { reduced.isNotEmpty() }
        assertEquals(listOf(ShowMessageAction(WaterInfo.EMPTY)), reduced)
    }

    @Test
    fun waterTappedOfflineShowsTheCardsNoConnectionStateWithoutQuotesInItsName() {
        // The lake card middleware with LakeReducer applied, so the card state it produces can be
        // read back from the store.
        val store = store(ScanReviewMiddlewareInjectors.lakeCard(component, scope).createMiddleware(), LakeReducer()::reduce)

        store.dispatch(OnWaterIconClicked(WaterId.fromValue(7L), "\"Big\" Lake"))

        waitFor { (store.state as ScanScreenState).lakeCardState != LakeCardState.None }
        // Offline, the card goes to its no internet state, and the quotes around Big are dropped
        // from the name.
        assertEquals(LakeCardState.NoInternet("Big Lake"), (store.state as ScanScreenState).lakeCardState)
    }

    @Test
    fun sharedCatchLinkOfATappedNotificationOpensTheMainScreenThenItsWatersCardAndCentresTheMapOnTheCatch() {
        // The app's push registry, registered with the push service when the app started.
        val store = store(ScanReviewMiddlewareInjectors.notifications(component, scope, application.pushNotificationsManager).createMiddleware())
        // OnInit is dispatched before the link is handled, and it is the first of the three
        // recorded actions.
        store.dispatch(app.event2.OnInit.INSTANCE)
        // The push service hands a tapped notification's link to the handler the app registered.
        val config = IterableApi::class.java.getDeclaredField("config").apply { isAccessible = true }.get(IterableApi.getInstance()) as IterableConfig
        val link = Uri.parse("https://www.fishingapp.example/catchShared?waterId=7&latitude=54.1&longitude=25.2")

        // The handler reports as handled a link carrying waterId 7, latitude 54.1 and longitude
        // 25.2.
        assertTrue(config.urlHandler.handle(link, IterableActionContext()))

        // The handler first starts the main screen activity, flagged as launched from a push
        // notification.
        val started = shadowOf(application).nextStartedActivity
        assertEquals("eu.eldenia.app.scan.live.MainScreenActivity", started.component!!.className)
        assertTrue(started.getBooleanExtra("__push_notification_launched___", false))
        // The link is published once the system has sent the main screen's intent.
        shadowOf(PendingIntent.getActivity(application, 0, started, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE))
            .callLastOnFinished(started, 0, null, null)
        waitFor { reduced.size == 3 }
        val latitude = NullableCoordinates.latitudeFromDouble(54.1)
        val longitude = NullableCoordinates.longitudeFromDouble(25.2)
        // The card opens for water 7 with an empty name, and the map centres on 54.1, 25.2 at zoom
        // 15; toList copies the record for the comparison.
        assertEquals(listOf(app.event2.OnInit.INSTANCE, OnLakeCardOpen(WaterId.fromValue(7L), ""), MapCenter(latitude, longitude, 15f)), reduced.toList())
    }
}
