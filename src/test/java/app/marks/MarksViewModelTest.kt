package app.marks

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.factory.main.GetAllCatches
import app.factory.main.GetAllPlaces
import app.factory.main.GetDistance
import app.factory.main.GetMarkFilter
import app.factory.main.GetMarkFilterSettings
import app.factory.main.SetMarkFilter
import app.injection2.SubcomponentFactories
import app.location2.DateFormatter2
import app.location2.PreferenceDateTimeSource
import app.location2.ResourceProvider2
import app.marks.mapping.MarkFilterModel
import app.marks3.ChipData
import app.marks3.DateTimeFilter
import app.marks3.Mark
import app.marks3.MarkFilterDefinedSettings
import app.result.Result
import app.settings.source.AppSettingsSource
import app.ui.format.MeasureFormatter
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The catches/places list's rules over the marks store: a catch list narrowed by the chosen fish
 * (the "not specified" chip keeps catches with no fish), and a places list of places only.
 */
@RunWith(RobolectricTestRunner::class)
class MarksViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    private val marks = component.storeGraph.marksRepository

    private fun stored(type: (MapMark) -> Boolean): Result<List<Mark>> = runBlocking {
        when (val all = marks.getMarks()) {
            is Result.Success -> Result.Success(all.value.filter { type(it.markData) })
            is Result.Failure -> all
        }
    }

    private fun settings(fishes: List<ChipData>): MarkFilterDefinedSettings {
        val noDates = DateTimeFilter(null, null, 0, 0)
        return MarkFilterDefinedSettings(
            fishes, emptyList(), emptyList(), emptyList(),
            0f, 0f, false, 0f, 0f, 0f, 0f, false, 0f, 0f, 0f, 0f, null, 100,
            noDates, noDates, noDates, noDates, false, false, false, true, true,
        )
    }

    private fun viewModel(fishes: List<ChipData>) = MarksViewModel(
        GetAllCatches { stored { it is MapMark.ZaldeTro } },
        GetAllPlaces { stored { it is MapMark.PlaceType } },
        GetDistance { Result.Success(null) },
        AppSettingsSource(component.userSettings),
        GetMarkFilterSettings { Result.Success(settings(fishes)) },
        GetMarkFilter { Result.Success(MarkFilterModel(isPlaceMarkDisplayAsList = true, isCatchMarkDisplayAsList = true)) },
        SetMarkFilter { Result.Success(Unit) },
        ResourceProvider2(application),
        DateFormatter2(PreferenceDateTimeSource(application)),
        MeasureFormatter(AppSettingsSource(component.userSettings)),
        marks,
    )

    private fun MarksViewModel.shown(places: Boolean): List<String> {
        onAction(MarksScreenEvent.OnLoadData(places))
        var state = MarksState()
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            state = (this.state as kotlinx.coroutines.flow.StateFlow<MarksState>).value
            if (!state.loading && state.places == places) break
            Thread.sleep(20)
        }
        return state.marks.flatMap { group -> group.marks.map { it.markId } }
    }

    @Test
    fun theFishFilterNarrowsTheCatchesAndThePlacesListShowsPlaces() {
        runBlocking {
            marks.saveMark(Mark("pike-1", 54.0, 25.0, "Pike", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.ZaldeTro(fishId = "pike")))
            marks.saveMark(Mark("perch-1", 54.0, 25.0, "Perch", null, userDefinedTime = "2026-06-02T06:30:00+0000", markData = MapMark.ZaldeTro(fishId = "perch")))
            marks.saveMark(Mark("unknown-1", 54.0, 25.0, null, null, userDefinedTime = "2026-06-03T06:30:00+0000", markData = MapMark.ZaldeTro()))
            marks.saveMark(Mark("dock-1", 54.0, 25.0, "Old pier", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.PlaceType.Dock))
        }
        val pike = ChipData.ChipTextData("pike", "Pike", true)
        val perch = ChipData.ChipTextData("perch", "Perch", false)
        val notSpecified = ChipData.ChipTextData("_not_specified", "Not specified", true)

        assertEquals(listOf("unknown-1", "perch-1", "pike-1"), viewModel(listOf(pike.copy(isSelected = false), perch)).shown(false))
        assertEquals(listOf("pike-1"), viewModel(listOf(pike, perch)).shown(false))
        assertEquals(listOf("unknown-1", "pike-1"), viewModel(listOf(pike, perch, notSpecified)).shown(false))
        assertEquals(listOf("dock-1"), viewModel(listOf(pike, perch)).shown(true))
    }
}
