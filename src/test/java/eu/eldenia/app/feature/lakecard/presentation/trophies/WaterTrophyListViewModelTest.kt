/*
 * Checks WaterTrophyListViewModel against a DispatcherBinding fake that records each request and
 * always returns one MutableStateFlow. The state starts as Loading; Init asks for the feed once,
 * with the default locale's language; each later value of the flow then becomes Trophies.
 */
package eu.eldenia.app.feature.lakecard.presentation.trophies

import app.contests2.DispatcherBinding
import app.contests2.WaterFeedRequestParams
import app.result.Result
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import java.time.OffsetDateTime
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import trophy.TrophyFeed

@RunWith(RobolectricTestRunner::class)
class WaterTrophyListViewModelTest {

    /**
     * Read while the instance is built, before german() runs, so restore puts back the JVM's
     * earlier default.
     */
    private val locale = Locale.getDefault()

    @Before
    fun german() = Locale.setDefault(Locale.GERMANY)

    @After
    fun restore() = Locale.setDefault(locale)

    @Test
    fun initAsksForTheWatersFeedAndShowsEachUpdateOfIt() {
        val requests = mutableListOf<WaterFeedRequestParams>()
        val feed = MutableStateFlow(TrophyFeed.empty())
        val viewModel = WaterTrophyListViewModel(object : DispatcherBinding {
            override suspend fun invoke(data: WaterFeedRequestParams): Result<Flow<TrophyFeed>> {
                requests += data
                return Result.Success(feed)
            }
        })
        assertEquals(WaterTrophyState.Loading, viewModel.stateFlow.value)

        viewModel.dispatch(WaterTrophyListAction.Init(WaterId.fromValue(42L), ContestId.TWO))
        // Idling runs the coroutine that Init starts and the first collection of the feed.
        ShadowLooper.idleMainLooper()

        // The language is "de" because german() set Locale.GERMANY before the test.
        assertEquals(listOf(WaterFeedRequestParams(ContestId.TWO, "de", WaterId.fromValue(42L))), requests)
        // An empty feed already replaces Loading, with an empty Trophies list.
        assertEquals(WaterTrophyState.Trophies(emptyList()), viewModel.stateFlow.value)

        val pike = Trophy(
            TrophyId.of(7L), LeaderboardPlace.of(1L), "Ann", "Pike", Weight.ofValue(3200L),
            Length.of(81f), OffsetDateTime.parse("2024-05-01T14:05:00Z"), emptyList(),
            Trophy.Source.Feed, WaterId.fromValue(42L), ThumbUp.DEFAULT,
        )
        feed.value = TrophyFeed(list = listOf(pike))
        ShadowLooper.idleMainLooper()
        // A new flow value replaces the list, with no further Init needed.
        assertEquals(WaterTrophyState.Trophies(listOf(pike)), viewModel.stateFlow.value)
    }
}
