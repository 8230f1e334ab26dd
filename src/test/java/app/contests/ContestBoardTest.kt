package app.contests

import android.net.ConnectivityManager
import android.os.Looper
import app.async.SuspendAction
import app.contest.ContestCountryDatabaseEntity
import app.contests.domain.ContestsRepository
import app.contests2.MapperProvider
import app.contests2.SessionProvider
import app.contests2.TrophiesRequestParams
import app.contests2.WaterFeedRequestParams
import app.error2.NoInternetConnectionFailure
import app.di.factories.CynoLioEvent
import app.di.factories.CynoLioFragmentTest
import app.di.factories.CynoLioViewModel
import app.injection2.ContestsInjectors
import app.location2.ResourceProvider2
import app.network2.BaseUrlSetting
import app.network2.ClearAgreements
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper
import app.result.Result
import app.trophy.TrophyViewModelProvider
import contests.selection.CountrySelectionItemFactory
import eu.eldenia.app.SonarApplication
import eu.eldenia.core.enums.Units
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.valrovan.domain.model.WaterId
import formatting.DateTimeMapper
import formatting.TrophyFormatter
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.coroutines.runBlocking
import maintenance.NetworkAvailabilityTracker
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.LoopbackServer
import testing.LoopbackServer.Reply

/**
 * The contest board over the contest service: the contests come from its active list into the
 * contests database, and the board shows the trophies of the locale's country from its feed;
 * offline, the trophies and the water's feed are refused before anything is asked.
 */
@RunWith(RobolectricTestRunner::class)
class ContestBoardTest {
    private val requests = mutableListOf<String>()
    private val server = LoopbackServer { request ->
        requests += request.uri
        when (request.path) {
            "/contests/active" -> CynoLioFragmentTest.ACTIVE
            "/contests/feed" -> CynoLioFragmentTest.FEED
            else -> null
        }?.let { Reply(it) }
    }
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        Locale.setDefault(locale)
        server.close()
    }

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun boardShowsTheFeedOfTheLocalesCountryOfTheServicesContest() {
        System.setProperty(BaseUrlSetting.PROPERTY, server.url)
        Locale.setDefault(Locale.GERMANY)
        val app = RuntimeEnvironment.getApplication() as SonarApplication
        val repository = ContestsInjectors.contestsRepository(app, OkHttpClient())
        assertEquals(Result.Success(Unit), runBlocking { repository.refreshContests() })

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = NetworkAvailabilityTracker(app, connectivity)
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        val units = answering<SuspendAction> { Result.Success(Units.METRIC) }
        val contestStore = ContestStore(ClearAgreements(app))
        val dates = object : DateTimeMapper {
            override fun formatDateTime(dateTime: OffsetDateTime, locale: Locale) = dateTime.toLocalDate().toString()
        }
        val viewModel = CynoLioViewModel(
            answering { null }, ContestsInjectors.interactors(app, repository, units),
            CountrySelectionItemFactory(contestStore, CountryFlagEmojiMapper()), answering { null }, contestStore,
            CountryFlagEmojiMapper(), TrophyViewModelProvider.provide(TrophyFormatter(ResourceProvider2(app), dates)),
            SessionProvider.wire(repository, network), answering { null }, answering { null },
        )

        viewModel.dispatch(CynoLioEvent.OnInit(ContestId.of(2)))
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.items.isEmpty() && viewModel.state.value.messages.isEmpty() &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = viewModel.state.value
        assertEquals(emptyList<String>(), state.messages)
        assertEquals("DE", state.countryState.code)
        assertEquals(listOf("Zander" to "3,1 kg"), state.items.map { it.title to it.subtitle })
        assertEquals("/contests/feed?contestId=2&countryCode=DE&lang=de", requests.last())
    }

    @Test
    fun boardAsksNothingOfTheServiceWhileOffline() {
        val app = RuntimeEnvironment.getApplication()
        val asked = mutableListOf<String>()
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContestsRepository::class.java)) { _, method, _ ->
            asked += method.name
            null
        } as ContestsRepository
        // No network callback has come, so the tracker reports no connection.
        val offline = NetworkAvailabilityTracker(app, app.getSystemService(ConnectivityManager::class.java)!!)
        val country = ContestCountryDatabaseEntity(countryCode = "DE", contestId = 2)

        val trophies = runBlocking { SessionProvider.wire(repository, offline)(TrophiesRequestParams(ContestId.of(2), country, "de")) }
        val feed = runBlocking { MapperProvider.wire(repository, offline)(WaterFeedRequestParams(ContestId.of(2), "de", WaterId.fromValue(5))) }

        assertEquals(Result.Failure(NoInternetConnectionFailure), trophies)
        assertEquals(Result.Failure(NoInternetConnectionFailure), feed)
        assertEquals(emptyList<String>(), asked)
    }
}
