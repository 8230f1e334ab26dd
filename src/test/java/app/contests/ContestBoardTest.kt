/*
 * Drives the contest board against the web services that the rule starts: contests are refreshed
 * into the contests database, catches are posted through postCatch, and the ranked items are read
 * from CynoLioViewModel's state after an OnInit event. The board's view model is assembled by hand
 * from the contest injectors, and the arguments these tests do not look at are answered by
 * reflective proxies built with answering. Trophy requests pass through SessionProvider.wire,
 * which consults NetworkAvailabilityTracker, so a Robolectric network callback has to arrive
 * before the first dispatch. One test changes the process's default locale, and tearDown restores
 * it.
 */
package app.contests

import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.async.SuspendAction
import app.auth.NativeLogin
import app.auth.NativeRegistration
import app.contest.ContestCountryDatabaseEntity
import app.contests.domain.ContestsRepository
import app.contests2.MapperProvider
import app.contests2.SessionProvider
import app.contests2.TrophiesRequestParams
import app.contests2.WaterFeedRequestParams
import app.di.factories.CynoLioEvent
import app.di.factories.CynoLioViewModel
import app.error2.NoInternetConnectionFailure
import app.injection2.ContestsInjectors
import app.location2.ResourceProvider2
import app.network2.ClearAgreements
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper
import app.result.Result
import app.trophy.TrophyViewModelProvider
import arrow.core.Either
import contests.RemoveContestCatch
import contests.selection.CountrySelectionItemFactory
import deeper.persistence.couchbase.domain.entity.DocId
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.WebServicesAtStart
import testing.postCatch
import testing.signedInWithAccounts
import testing.waitFor

/**
 * The contest board over the contest service: the contests come from its active list into the
 * contests database, and the board ranks the catches that users entered in the locale's country,
 * heaviest first; a withdrawn catch leaves it. Offline, the trophies and the water's feed are
 * refused before anything is asked.
 */
@RunWith(RobolectricTestRunner::class)
class ContestBoardTest {
    /**
     * JUnit applies this rule around each test, and refreshContests, postCatch and the sign-in
     * calls below all reach the services it starts.
     */
    @get:Rule
    val webServices = WebServicesAtStart()
    /**
     * JUnit builds a new instance for each test, so this captures the default locale before any
     * test changes it.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        // Locale.setDefault is process-wide, so without this the German locale would carry into
        // later tests and change their number formatting.
        Locale.setDefault(locale)
    }

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose every call returns answer(methodName)
     * and ignores the arguments. A suspend method returns whatever answer gives without
     * suspending, so answering<SuspendAction> { Result.Success(Units.METRIC) } yields metric units
     * at once.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun boardRanksTheUsersCatchesAndAWithdrawnOneLeavesIt() {
        // The German locale gives the decimal comma in "4,2 kg" and is the country whose catches
        // the board shows.
        Locale.setDefault(Locale.GERMANY)
        val app = signedInWithAccounts().application
        val repository = ContestsInjectors.contestsRepository(app, app.okHttpClient)
        // Stores the service's active contests, which the board reads for contest 2, so it must
        // happen before the first OnInit.
        assertEquals(Result.Success(Unit), runBlocking { repository.refreshContests() })
        // 3100 is shown as "3,1 kg" below, so the weight is taken in grams.
        postCatch(app, "pia-zander", "Zander", 3, 3100, "DE")
        runBlocking {
            // The cast holds only when the application's userRepository also implements
            // AuthenticationRepository.
            val users = app.userRepository as AuthenticationRepository
            users.registerWithEmail(NativeRegistration("Ugo", "ugo@example.com", "long-pass-2", Locale.GERMANY, emptyList()))
            users.signInWithEmail(NativeLogin("ugo@example.com", "long-pass-2"))
        }
        // Posted after the second account signs in, so this catch and the pike belong to that
        // user.
        postCatch(app, "ugo-zander", "Zander", 3, 4200, "DE")
        // A PL catch, which the DE board leaves out, so board(2) counts only the two DE zanders.
        postCatch(app, "ugo-pike", "Pike", 1, 5000, "PL")

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = NetworkAvailabilityTracker(app, connectivity)
        // Reports capabilities to every registered callback, including the tracker made just
        // above, so it counts as online. Without this, trophy requests fail with
        // NoInternetConnectionFailure, as in the offline test.
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        // Every SuspendAction call answers metric units, which gives the kg subtitles.
        val units = answering<SuspendAction> { Result.Success(Units.METRIC) }
        val contestStore = ContestStore(ClearAgreements(app))
        // Dates become plain ISO local dates, so TrophyFormatter's date text does not depend on
        // the locale.
        val dates = object : DateTimeMapper {
            override fun formatDateTime(dateTime: OffsetDateTime, locale: Locale) = dateTime.toLocalDate().toString()
        }
        // SessionProvider.wire gets the same repository that was refreshed above and the tracker
        // that was just brought online.
        val viewModel = CynoLioViewModel(
            answering { null }, ContestsInjectors.interactors(app, repository, units),
            CountrySelectionItemFactory(contestStore, CountryFlagEmojiMapper()), answering { null }, contestStore,
            CountryFlagEmojiMapper(), TrophyViewModelProvider.provide(TrophyFormatter(ResourceProvider2(app), dates)),
            SessionProvider.wire(repository, network), answering { null }, answering { null },
        )
        // Dispatches OnInit for contest 2 and polls until exactly size items are shown, then
        // requires no error messages. Because it waits for an exact count, board(1) after the
        // withdrawal waits until the entry is gone instead of returning the earlier two.
        fun board(size: Int): List<Pair<String, String>> {
            viewModel.dispatch(CynoLioEvent.OnInit(ContestId.of(2)))
            waitFor({ viewModel.state.value.toString() }) { viewModel.state.value.items.size == size }
            assertEquals(emptyList<String>(), viewModel.state.value.messages)
            return viewModel.state.value.items.map { it.title to it.subtitle }
        }

        // Heaviest first: 4200 g ("4,2 kg") comes before 3100 g ("3,1 kg"), and the PL pike is
        // absent.
        assertEquals(listOf("Zander" to "4,2 kg", "Zander" to "3,1 kg"), board(2))
        assertEquals("DE", viewModel.state.value.countryState.code)

        // Withdraws the second user's DE zander from contest 2, and success is reported as
        // Either.Right(Unit).
        val withdrawn = runBlocking { ContestsInjectors.contestMarks(app).withdrawMark(ContestId.of(2), DocId.of("ugo-zander")) }
        assertEquals(Either.Right(Unit), withdrawn)
        // Only the first catch remains; board(1) waited for the list to shrink to it.
        assertEquals(listOf("Zander" to "3,1 kg"), board(1))
    }

    @Test
    fun aCatchRemovedFromNoContestInParticularLeavesEachContestThatItWasIn() {
        val app = signedInWithAccounts().application
        // The contests must be stored before contest marks can be removed or reloaded.
        assertEquals(Result.Success(Unit), runBlocking { ContestsInjectors.contestsRepository(app, app.okHttpClient).refreshContests() })
        postCatch(app, "pia-zander", "Zander", 3, 3100, "DE")
        // The same contest-marks object serves the removal, the reload and the read below.
        val entries = ContestsInjectors.contestMarks(app)

        // What the catch edit does when a catch is deleted.
        assertEquals(Result.Success(Unit), runBlocking { RemoveContestCatch(entries).execute(RemoveContestCatch.Params(ContestId.empty(), DocId.of("pia-zander"))) })

        // The user's entries, as the service now gives them.
        assertEquals(Either.Right(Unit), runBlocking { entries.reloadContests() })
        // Although ContestId.empty() named no contest, the reloaded entries list no contest for
        // the catch, so the removal reached every contest it was in.
        assertEquals(Either.Right(emptyList<ContestId>()), runBlocking { entries.loadContests("pia-zander") })
    }

    @Test
    fun boardAsksNothingOfTheServiceWhileOffline() {
        // A bare Robolectric application: no services or signed-in user, since nothing should
        // reach the repository.
        val app = RuntimeEnvironment.getApplication()
        val asked = mutableListOf<String>()
        // Records the name of every repository method called and answers null, so an empty list at
        // the end shows that neither wiring touched it.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContestsRepository::class.java)) { _, method, _ ->
            asked += method.name
            null
        } as ContestsRepository
        // No network callback has come, so the tracker reports no connection.
        val offline = NetworkAvailabilityTracker(app, app.getSystemService(ConnectivityManager::class.java)!!)
        // The DE country row of contest 2 that the trophy request carries.
        val country = ContestCountryDatabaseEntity(countryCode = "DE", contestId = 2)

        // wire returns a function, which is invoked at once with the request parameters.
        val trophies = runBlocking { SessionProvider.wire(repository, offline)(TrophiesRequestParams(ContestId.of(2), country, "de")) }
        val feed = runBlocking { MapperProvider.wire(repository, offline)(WaterFeedRequestParams(ContestId.of(2), "de", WaterId.fromValue(5))) }

        assertEquals(Result.Failure(NoInternetConnectionFailure), trophies)
        assertEquals(Result.Failure(NoInternetConnectionFailure), feed)
        // Both failures were produced before any repository method was called.
        assertEquals(emptyList<String>(), asked)
    }
}
