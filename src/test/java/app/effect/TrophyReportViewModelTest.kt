/*
 * Checks that TrophyReportViewModel, on init with a trophy, fills its content with the title, a
 * subtitle that ends with the US-formatted 24-hour date, the photos, one weight attribute in
 * metric units and a visible report button. A thumb-up then passes the trophy to the monitor
 * binding and shows the ThumbUp that the binding returned. The collaborators are proxies from
 * answering, each routed by method name, and the main looper is idled after each action so the
 * launched work completes.
 */
package app.effect

import android.os.Looper
import app.agreement2.AgreementStatus
import app.async.SuspendAction
import app.contests2.ContestsInteractors
import app.contests2.MonitorBinding
import app.location2.PreferencesStore
import app.location2.ResourceProvider2
import app.result.Result
import eu.eldenia.core.enums.Units
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.LeaderboardPlace
import eu.eldenia.features.contests.domain.entity.Length
import eu.eldenia.features.contests.domain.entity.ThumbUp
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.domain.entity.TrophyId
import eu.eldenia.features.contests.domain.entity.Weight
import eu.eldenia.features.valrovan.domain.model.WaterId
import formatting.LocalizedDateTimeFormatter
import formatting.TrophyFormatter
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sonar.repository.DepthSampleRepository

@RunWith(RobolectricTestRunner::class)
class TrophyReportViewModelTest {
    /**
     * Builds a proxy for interface T whose every call returns answer(method name, arguments),
     * where the arguments are null when there are none.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    @Test
    fun initShowsTheTrophyInTheUsersUnitsAndThumbUpTakesTheServersCount() {
        val trophy = Trophy(
            id = TrophyId(5), place = LeaderboardPlace(1), userName = "ana", title = "Pike",
            weight = Weight(1500), length = Length.UNSET,
            date = OffsetDateTime.of(2021, 6, 3, 9, 15, 0, 0, ZoneOffset.UTC),
            photos = listOf(PhotoUrl.create("a.jpg")), source = Trophy.Source.Feed,
            waterId = WaterId.fromValue(9), thumbUp = ThumbUp(4, false),
        )
        // Always answers METRIC, which is why the weight unit is "kg".
        val units = answering<SuspendAction> { _, _ -> Result.Success(Units.METRIC) }
        val thumbedUp = mutableListOf<Any?>()
        // Records what it was given and answers with the trophy carrying ThumbUp(7, true), so the
        // count 7 in the state can only come from this answer and not from the original count of
        // 4.
        val thumbUp = answering<MonitorBinding> { _, args ->
            thumbedUp += args!![0]
            Result.Success(trophy.copy(thumbUp = ThumbUp(7, true)))
        }
        val interactors = answering<ContestsInteractors> { name, _ ->
            when (name) {
                "getSuspendAction" -> units
                "getMonitorBinding" -> thumbUp
                else -> null
            }
        }
        // Answers true to isValid and false to any other call, and the visible report button is
        // expected under this setup.
        val user = answering<AgreementStatus> { name, _ -> name == "isValid" }
        // Every call answers with Either.Left(Unit).
        val waters = answering<DepthSampleRepository> { _, _ -> arrow.core.Either.Left(Unit) }
        // isEnabled answers true, and the expected time "9:15" carries no AM or PM marker.
        val clock24h = answering<PreferencesStore> { name, _ -> name == "isEnabled" }
        val resources = ResourceProvider2(RuntimeEnvironment.getApplication())
        val viewModel = TrophyReportViewModel(
            interactors, TrophyFormatter(resources, LocalizedDateTimeFormatter(resources, clock24h)), user, waters,
        )
        // Set before OnInit, because the date in the subtitle is expected with English month
        // names: 2021-06-03 09:15 UTC is shown as "June 03, 2021, 9:15".
        Locale.setDefault(Locale.US)

        viewModel.onAction(CytaNiaEvent.OnInit(trophy))
        shadowOf(Looper.getMainLooper()).idle()

        val content = viewModel.state.contentState
        assertEquals("Pike", content.title)
        // The subtitle is the title, a separator character, then the formatted date.
        assertEquals("Pike\u30FBJune 03, 2021, 9:15", content.subtitle)
        assertEquals(listOf(PhotoUrl.create("a.jpg")), content.photos)
        val weight = content.attributes.list.single() as Attribute.MeasurementAttribute
        // Weight(1500) is shown as "1.5" with a decimal point under the US locale, and the unit is
        // kept in a separate field.
        assertEquals("1.5" to "kg", weight.value to weight.units)
        assertTrue(content.isReportButtonVisible)

        viewModel.onAction(CytaNiaEvent.OnThumbUp)
        shadowOf(Looper.getMainLooper()).idle()

        // The binding received the trophy exactly as given to OnInit, still carrying its old
        // count.
        assertEquals(listOf<Any?>(trophy), thumbedUp)
        assertEquals(ThumbUp(7, true), viewModel.state.contentState.thumbUp)
    }
}
