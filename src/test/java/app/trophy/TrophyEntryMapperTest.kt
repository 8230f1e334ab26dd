/*
 * Maps one feed Trophy through the model factory and checks the list item's id, photo, title,
 * subtitle and user name. The TrophyFormatter is built from the application's resources and a date
 * mapper that throws. Because of that, the test also shows that creating this item does not format
 * a date.
 */
package app.trophy

import app.location2.ResourceProvider2
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import formatting.DateTimeMapper
import formatting.TrophyFormatter
import java.time.OffsetDateTime
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import units.UnitSystem

@RunWith(RobolectricTestRunner::class)
class TrophyEntryMapperTest {
    @Test
    fun feedTrophyBecomesAnItemWithItsFirstPhotoAndTheSetMeasuresOnly() {
        val notUsed = object : DateTimeMapper {
            // Any call to this mapper fails the test with "not used".
            override fun formatDateTime(dateTime: OffsetDateTime, locale: Locale) = error("not used")
        }
        val formatter = TrophyFormatter(ResourceProvider2(RuntimeEnvironment.getApplication()), notUsed)
        // The weight is set and the length is UNSET. In metric, 2500 becomes the subtitle "2.5
        // kg", so the unset length adds nothing to it.
        val trophy = Trophy(
            id = TrophyId(5), place = LeaderboardPlace(1), userName = "ana", title = "Pike",
            weight = Weight(2500), length = Length.UNSET, date = OffsetDateTime.now(),
            photos = listOf(PhotoUrl.create("a.jpg"), PhotoUrl.create("b.jpg")),
            source = Trophy.Source.Feed, waterId = WaterId.fromValue(9), thumbUp = ThumbUp.DEFAULT,
        )

        // Locale.US and the metric system fix the number format and the unit in the expected
        // subtitle.
        val item = TrophyViewModelProvider.provide(formatter).createTrophyModel(trophy, Locale.US, UnitSystem.Metric)

        assertEquals(TrophyId(5), item.id)
        // The trophy has two photos, and only the first becomes the item's photo.
        assertEquals(PhotoUrl.create("a.jpg"), item.photoUrl)
        assertEquals("Pike", item.title)
        assertEquals("2.5 kg", item.subtitle)
        // The trophy's userName becomes the item's username unchanged.
        assertEquals("ana", item.username)
    }
}
