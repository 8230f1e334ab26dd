/*
 * Tests the lake card view model, built through LakeCardInjectors, against a local web services
 * server whose address is put in the BaseUrlSetting system property. openCard sets that property,
 * builds the mapper and view model from fixed fakes (no forecast, no location, the own palette, no
 * premium by default), dispatches OnInit, then pumps the main looper until the state leaves None
 * and Loading or ten seconds pass. Tests then read stateFlow, push trophy feed values through the
 * one shared MutableStateFlow, or collect eventFlow after a 3D click. tearDown clears the property
 * and closes the server after each test.
 */
package eu.eldenia.app.feature.lakecard.presentation.card

import analytics.events.SubscriptionRepository
import android.location.Location
import android.os.Looper
import app.color.GlobalColorSchemeSource
import app.contests2.DispatcherBinding
import app.contests2.WaterFeedRequestParams
import app.di.factories3.PreferencesModule
import app.error2.Failure
import app.factory.subscriptions.GetPremiumState
import app.feature.GetGlobalBathymetryPalette
import app.injection2.LakeCardInjectors
import app.location5.LocationSource
import app.mapsettings.MapSettingsPrefs
import app.mapsettings2.MapSettingsRepository
import app.mapsettings3.SelectionUseCase
import app.mapstyle.ColorPalette
import app.network2.BaseUrlSetting
import app.result.Result
import arrow.core.Either
import arrow.core.right
import billing.OfferPlanState
import billing.ProductOfferSet
import billing.SubscriptionStatus
import eu.eldenia.app.feature.weather.WeatherData
import eu.eldenia.core.utils.Id
import eu.eldenia.app.feature.weather.WeatherViewDataMapper
import eu.eldenia.app.feature.weather.interactor.GetWeatherDataInteractor
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import map.settings.WaterLayerType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.web.WebServicesStandIn
import trophy.TrophyFeed

/** The lake card opens on a water and shows the data that the water services hold for it. */
@RunWith(RobolectricTestRunner::class)
class LakeCardViewModelTest {
    /**
     * Started while the instance is built; JUnit 4 builds a new instance for each test method, so
     * each test gets its own server, which tearDown closes.
     */
    private val server = WebServicesStandIn().start()
    private val application = RuntimeEnvironment.getApplication()

    // No forecast and no premium: the card shows the water's own data only.
    private val noWeather = object : GetWeatherDataInteractor {
        // Always fails, whatever location is asked, so the card never gets weather data.
        override suspend fun invoke(params: GetWeatherDataInteractor.Location): Result<WeatherData> =
            Result.Failure(Failure())
    }
    /**
     * A premium lookup that always fails; the first test expects the card then to fill
     * noPremiumCards, the cards that invite to unlock.
     */
    private val notPremium = object : GetPremiumState {
        override suspend fun invoke(): Result<SubscriptionStatus> = Result.Failure(Failure())
    }
    /**
     * No status, a STANDARD plan with two empty lists, and fetches that succeed without doing
     * anything.
     */
    private val noOffers = object : SubscriptionRepository {
        override val statusFlow: Flow<ProductOfferSet?> = flowOf(null)
        override val offersFlow: Flow<OfferPlanState> =
            flowOf(OfferPlanState(OfferPlanState.PlanType.STANDARD, emptyList(), emptyList()))
        override suspend fun fetchOffers() = Unit
        override suspend fun fetchStatus(): Either<Failure, Unit> = Unit.right()
    }
    /**
     * Throws if called; because noWeather never yields data, the mapper is expected never to get
     * here, and a call would fail the test with this message.
     */
    private val unusedWeatherMapper = object : WeatherViewDataMapper {
        override suspend fun toViewData(weatherData: WeatherData, startDate: java.util.Date, firstDayStartHour: Int) =
            error("no weather to map")
    }

    // The water's trophy feed, as the contests' feed use case hands it on; the requests it was asked.
    private val feed = MutableStateFlow(TrophyFeed.empty())
    /**
     * Each request the card makes for a feed is added here; the trophy test expects exactly one,
     * for water 1001, right after opening.
     */
    private val feedRequests = mutableListOf<WaterFeedRequestParams>()
    /**
     * Every request gets the same `feed` flow back, so setting feed.value later reaches the card
     * already opened in the test.
     */
    private val waterTrophies = object : DispatcherBinding {
        override suspend fun invoke(data: WaterFeedRequestParams): Result<Flow<TrophyFeed>> {
            feedRequests += data
            return Result.Success(feed)
        }
    }

    @After
    fun tearDown() {
        // Cleared after every test so the address set in openCard does not reach later tests in
        // the same JVM.
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    // For the 3D button: no phone location; the user's own palette, chosen as the global one.
    private val noLocation = object : LocationSource {
        // Never emits and has no last fix, so the 3D button has no phone location to use.
        override fun getSource(): Flow<Location> = emptyFlow()
        override fun getLastLocation(): Location? = null
    }
    /**
     * Returns a ColorPalette for whatever id is asked, titled "Mine" and editable, always as
     * Right.
     */
    private val ownPalette = GetGlobalBathymetryPalette { id -> ColorPalette(id = id, title = "Mine", editable = true).right() }
    /**
     * The global scheme id is always "own"; writes are ignored and the flow never emits.
     */
    private val ownPaletteChosen = object : GlobalColorSchemeSource {
        override fun getGlobalColorSchemeId() = Id("own")
        override fun setGlobalColorSchemeId(id: Id) = Unit
        override fun getColorSchemeFlow() = MutableSharedFlow<Id>()
    }

    /**
     * Returns whatever state is current once openCard's wait ends, which can still be Loading if
     * the deadline passed.
     */
    private fun stateAfterOpening(waterId: String): LakeCardState = openCard(waterId).stateFlow.value

    /**
     * The premium argument reaches only the view model; the mapper is always built with
     * notPremium.
     */
    private fun openCard(waterId: String, premium: GetPremiumState = notPremium): LakeCardViewModel {
        // Set before the mapper and view model are built, so whatever reads BaseUrlSetting while
        // they are built finds the local server.
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        val mapper = LakeCardInjectors.lakeCardMapper(application, unusedWeatherMapper, notPremium, noOffers)
        val viewModel = LakeCardInjectors.lakeCardViewModel(
            application, OkHttpClient(), noWeather, mapper, waterTrophies, premium, noLocation, ownPalette, ownPaletteChosen,
        )
        // The title is passed with quotes around it; the unknown-water test expects Error("Lake"),
        // without them.
        viewModel.dispatch(LakeCardAction.OnInit(waterId, "\"Lake\""))
        // Ten second limit: if loading never ends, the loop still stops and the test fails on its
        // cast or assertion instead of hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.stateFlow.value.let { it is LakeCardState.None || it is LakeCardState.Loading } &&
            System.currentTimeMillis() < deadline
        ) {
            // Idling runs the work posted to the main looper; the sleep gives background threads
            // time to answer between polls.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test
    fun showsTheWatersDataFromItsServices() {
        // The cast fails if the card ended in Error or was still loading at the deadline.
        val state = stateAfterOpening("1001") as LakeCardState.WaterInfo

        assertEquals("Lake Plain", state.title)
        assertEquals("North Shore", state.subtitle)
        assertEquals("lake-plain", state.slug)
        assertEquals(1001L, state.waterId.value)
        assertEquals(2, state.boatEntrySpotsCount)
        assertEquals(1, state.onshoreFishingSpotsCount)
        assertTrue(state.has2DBathymetry && state.has3DBathymetry)
        // The spot counts, then the area (m² shown in km²) and the shoreline (m shown in km).
        assertEquals(listOf("2", "1", "12.5", "23"), state.generalCards.map { it.value })
        // Without premium, the coverage and 3D cards are the ones that invite to unlock.
        assertEquals(listOf("42", "18", "3D"), state.noPremiumCards.map { it.value })
    }

    /** Once the card shows, it follows the water's trophy feed; above six trophies it offers to see all. */
    @Test
    fun theCardShowsEachUpdateOfTheWatersTrophyFeed() {
        // Opening alone, with no further action, is what makes the card ask for the water's feed.
        val viewModel = openCard("1001")
        assertEquals(listOf(1001L), feedRequests.map { it.waterId.value })
        // Seven trophies with ids 1 to 7 and leaderboard places equal to their ids, all else the
        // same.
        val trophies = (1L..7L).map { id ->
            Trophy(
                TrophyId.of(id), LeaderboardPlace.of(id), "Ann", "Pike", Weight.ofValue(3200L),
                Length.of(81f), OffsetDateTime.parse("2024-05-01T14:05:00Z"), emptyList(),
                Trophy.Source.Feed, WaterId.fromValue(1001L), ThumbUp.DEFAULT,
            )
        }
        // Exactly six trophies: the grid shows but the see-all text does not.
        feed.value = TrophyFeed(list = trophies.take(6))
        // Idling lets the view model's collection of the feed run and update the state.
        shadowOf(Looper.getMainLooper()).idle()
        val six = viewModel.stateFlow.value as LakeCardState.WaterInfo
        assertTrue(six.showTrophiesGrid && !six.showSeeAllText)

        feed.value = TrophyFeed(list = trophies)
        shadowOf(Looper.getMainLooper()).idle()
        val seven = viewModel.stateFlow.value as LakeCardState.WaterInfo
        // All seven are kept in the state, not cut to the six that fit before see-all appears.
        assertEquals(trophies, seven.trophies)
        assertTrue(seven.showSeeAllText)
    }

    @Test
    fun aWaterThatTheServicesDoNotKnowShowsTheErrorState() {
        // Water 9 is not known to the local server, so the card falls back to Error with the
        // unquoted title.
        assertEquals(LakeCardState.Error("Lake"), stateAfterOpening("9"))
    }

    /**
     * An active subscription ending one day from now; only the over-device-limit flag differs
     * between the two tests that use it.
     */
    private fun subscribed(overDeviceLimit: Boolean) = object : GetPremiumState {
        override suspend fun invoke(): Result<SubscriptionStatus> = Result.Success(
            SubscriptionStatus.Active(overDeviceLimit, true, OffsetDateTime.now().plusDays(1), null, SubscriptionStatus.SubscriptionDetails.Standard),
        )
    }

    /** The card's 3D button, clicked on the water 1001; the event that it answers with. */
    private fun eventOf3DButton(premium: GetPremiumState): LakeCardEvent {
        // openCard waits for the first load, so the click acts on a card that already shows the
        // water.
        val viewModel = openCard("1001", premium)
        val events = mutableListOf<LakeCardEvent>()
        // With Dispatchers.Unconfined the collector starts at once in this thread, before the
        // click is dispatched, so an event sent right away is not lost.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { events += it } }
        viewModel.dispatch(LakeCardAction.On3DClicked)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls until the first event arrives or ten seconds pass.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancelled so the collector does not outlive the test.
        collecting.cancel()
        // single() fails the test if no event or more than one arrived.
        return events.single()
    }

    /** A subscriber's viewer shows the user's own palette by its id and the hardness layer that the map shows. */
    @Test
    fun aSubscribersViewerGetsTheirOwnPaletteAndTheMapsHardnessLayer() {
        val preferences = PreferencesModule.provideDefaultPreferences(application)
        // Saves HARDNESS as the chosen water layer in the default preferences before the card
        // opens; the viewer event is expected to carry it as "hardness".
        runBlocking { SelectionUseCase(MapSettingsRepository(Dispatchers.IO, MapSettingsPrefs(preferences)))(WaterLayerType.HARDNESS) }

        val viewer = eventOf3DButton(subscribed(overDeviceLimit = false)) as LakeCardEvent.OpenWebView

        assertEquals("lake-plain" to 1001L, viewer.slug to viewer.waterId)
        assertEquals("own", viewer.bathymetryColorSchema)
        // The palette object stays null; the viewer gets the own palette only as the schema id
        // "own".
        assertNull(viewer.colorPalette)
        assertEquals("hardness", viewer.mapLayerType)
    }

    /** A subscription used on more devices than it allows does not open the viewer. */
    @Test
    fun aSubscriberOverTheDeviceLimitIsOfferedTheProductList() {
        // The same click with overDeviceLimit set yields OpenProductList instead of OpenWebView.
        assertEquals(LakeCardEvent.OpenProductList, eventOf3DButton(subscribed(overDeviceLimit = true)))
    }
}
