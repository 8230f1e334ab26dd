/*
 * Checks that CynoLioViewModel, on init for contest 2, syncs that contest and picks the country
 * that matches the default locale from the repository's countries. It then asks for trophies with
 * that country and language and shows them as items whose subtitle is the formatted weight. After
 * that, choosing a trophy and opening the country picker emit effects in that order. Most
 * collaborators are java.lang.reflect.Proxy objects from answering, which route each interface
 * call by its method name. Effects are collected before the first dispatch, and the Robolectric
 * main looper is idled after each batch of dispatches so that launched coroutines finish before
 * anything is asserted.
 */
package app.di.factories

import android.os.Looper
import app.contest.ContestCountryDatabaseEntity
import app.contests.domain.ContestsRepository
import app.contests2.CacheBinding
import app.contests2.ContestIdLookup
import app.contests2.ContestsInteractors
import app.contests2.TrophiesRequestParams
import app.location2.ResourceProvider2
import app.network2.ClearAgreements
import app.network2.ContestStore
import app.network2.CountryFlagEmojiMapper
import app.result.Result
import app.trophy.TrophyViewModelProvider
import contests.selection.CountrySelectionItemFactory
import eu.eldenia.core.enums.Units
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import formatting.DateTimeMapper
import formatting.TrophyFormatter
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CynoLioViewModelTest {
    /**
     * Builds a proxy for interface T that hands each call to answer as the method name and its
     * arguments, which are null when there are none, and returns what answer gives back. Proxy
     * only accepts interfaces. For a suspend method, the continuation is the last argument, and a
     * plain returned value is taken as a result that did not suspend.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Test
    fun boardShowsTheTrophiesOfTheLocalesCountryAndOpensTheChosenOne() {
        // GERMANY is why the view model picks "DE" and requests the language "de", as the
        // assertions below expect.
        Locale.setDefault(Locale.GERMANY)
        // Both countries belong to contest 2 and Poland comes first, so choosing Germany shows the
        // pick follows the locale and not the list order.
        val poland = ContestCountryDatabaseEntity(countryCode = "PL", contestId = 2)
        val germany = ContestCountryDatabaseEntity(countryCode = "DE", contestId = 2)
        val syncedContests = mutableListOf<Long>()
        // Every repository call answers with both countries, and only syncContest calls are
        // recorded, by their first argument, the contest id.
        val repository = answering<ContestsRepository> { name, args ->
            if (name == "syncContest") syncedContests += args!![0] as Long
            Result.Success(listOf(poland, germany))
        }
        // Weight(2500) is expected to show as "2,5 kg", with the decimal comma that the German
        // locale gives.
        val pike = Trophy(
            id = TrophyId(5), place = LeaderboardPlace(1), userName = "ana", title = "Pike",
            weight = Weight(2500), length = Length.UNSET, date = OffsetDateTime.now(),
            photos = listOf(PhotoUrl.create("a.jpg")), source = Trophy.Source.Feed,
            waterId = WaterId.fromValue(9), thumbUp = ThumbUp.DEFAULT,
        )
        val asked = mutableListOf<TrophiesRequestParams>()
        // Records the params of each trophy request and always answers with the single pike.
        val getTrophies = answering<CacheBinding> { _, args ->
            asked += args!![0] as TrophiesRequestParams
            Result.Success(listOf(pike))
        }
        // Answers METRIC to any call, which gives the "kg" in the subtitle.
        val units = answering<app.async.SuspendAction> { _, _ -> Result.Success(Units.METRIC) }
        // Only the contest id lookup over the repository proxy and the units action are handed
        // out, and every other getter gives null.
        val interactors = answering<ContestsInteractors> { name, _ ->
            when (name) {
                "getContestIdHandler" -> ContestIdLookup(repository)
                "getSuspendAction" -> units
                else -> null
            }
        }
        val app = RuntimeEnvironment.getApplication()
        val contestStore = ContestStore(ClearAgreements(app))
        // Fails if called, because the subtitles checked here are built without any date.
        val notUsed = object : DateTimeMapper {
            override fun formatDateTime(dateTime: OffsetDateTime, locale: Locale) = error("not used")
        }
        // Every collaborator passed as answering { _, _ -> null } returns null to every call, so
        // the init and both events must not depend on them.
        val viewModel = CynoLioViewModel(
            answering { _, _ -> null }, interactors, CountrySelectionItemFactory(contestStore, CountryFlagEmojiMapper()),
            answering { _, _ -> null }, contestStore, CountryFlagEmojiMapper(),
            TrophyViewModelProvider.provide(TrophyFormatter(ResourceProvider2(app), notUsed)), getTrophies,
            answering { _, _ -> null }, answering { _, _ -> null },
        )
        val effects = mutableListOf<CynoLioViewModel.Effect>()
        // Collection starts before the first dispatch on Main.immediate, so no effect is emitted
        // before anyone listens.
        CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.effects.collect { effects += it } }

        viewModel.dispatch(CynoLioEvent.OnInit(ContestId.of(2)))
        // Runs everything queued on the main looper, so that the init's sync and trophy load have
        // finished before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(2L), syncedContests)
        // Contest 2, the German entity and "de" from Locale.GERMANY together form the one expected
        // request.
        assertEquals(listOf(TrophiesRequestParams(ContestId.of(2), germany, "de")), asked)
        val state = viewModel.state.value
        assertEquals("DE", state.countryState.code)
        assertEquals(listOf("Pike" to "2,5 kg"), state.items.map { it.title to it.subtitle })

        viewModel.dispatch(CynoLioEvent.OnEntrySelected(TrophyId(5)))
        viewModel.dispatch(CynoLioEvent.OnCountrySelectionClicked)
        shadowOf(Looper.getMainLooper()).idle()

        // Effects are listed in dispatch order: the trophy with id 5 first, then the picker.
        assertEquals(CynoLioViewModel.Effect.OpenTrophy(pike), effects[0])
        val selection = (effects[1] as CynoLioViewModel.Effect.OpenCountrySelection).items
        // The picker lists Poland then Germany, and only Germany, the country being shown, is
        // marked selected.
        assertEquals(listOf(false, true), selection.map { it.isSelected })
    }
}
