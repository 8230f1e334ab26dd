/*
 * Checks how LakeReducer combines the lake card state with trophy updates and the close action,
 * reducing from fresh states each time. A trophy update joins only a card that already shows a
 * water's info; a loading card keeps its state.
 */
package app.mission

import app.event2.LakeCardStateWrapper
import app.event2.OnLakeCardClosed
import app.event2.TrophyState
import app.scan.splitter.ScanScreenState
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import trophy.TrophyFeed

class LakeReducerTest {

    private val reducer = LakeReducer()

    /**
     * The trophy's date is taken once, so the expected and actual cards share the same value.
     */
    private val pike = Trophy(
        id = TrophyId(5), place = LeaderboardPlace(1), userName = "ana", title = "Pike",
        weight = Weight(2500), length = Length.UNSET, date = OffsetDateTime.now(),
        photos = listOf(PhotoUrl.create("a.jpg")), source = Trophy.Source.Feed,
        waterId = WaterId.fromValue(9), thumbUp = ThumbUp.DEFAULT,
    )

    @Test
    fun loadedCardShowsItsWatersTrophiesJoinItAndClosingClearsIt() {
        val card = LakeCardState.WaterInfo(title = "Lake", subtitle = "", sunTime = null, moonTime = null, slug = "lake")
        // A feed of one trophy, wrapped in the action the reducer takes.
        val trophies = TrophyState(TrophyFeed(list = listOf(pike)))

        // Trophies that come while no water is shown are dropped.
        val loading = reducer.reduce(ScanScreenState(lakeCardState = LakeCardState.Loading("Lake")), trophies)
        assertEquals(LakeCardState.Loading("Lake"), loading.lakeCardState)

        val shown = reducer.reduce(ScanScreenState(), LakeCardStateWrapper(card))
        val withTrophies = reducer.reduce(shown, trophies)
        // The loaded card has its trophy list set to the single pike, and every other field stays
        // as loaded.
        assertEquals(card.copy(trophies = listOf(pike)), withTrophies.lakeCardState)

        // Closing clears the card to None.
        assertEquals(LakeCardState.None, reducer.reduce(withTrophies, OnLakeCardClosed.INSTANCE).lakeCardState)
    }
}
