package app.marks.edit

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.injection2.ScanReviewInjectors
import app.marks3.Mark
import app.zaldetro.ui.OnCancelEditConfirmClicked
import app.zaldetro.ui.OnCloseClicked
import app.zaldetro.ui.OnInit
import app.zaldetro.ui.OnSaveClicked
import app.zaldetro.ui.OnTitleChanged
import app.zaldetro.ui.OnTypeChanged
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.presentation.edit.EditAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.marksComponent
import testing.store
import testing.until

/** The scan review's place edit over a stored place, its view model made as the review's injector makes it. */
@RunWith(RobolectricTestRunner::class)
class MarkEditViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val component = marksComponent(application)

    private fun stored(id: String) = runBlocking { component.storeGraph.marksRepository.getMark(id).getOrNull()!! }

    /** A stored dock named "Old pier", opened in the edit as the review's sheet opens it, once its title shows. */
    private fun openStoredPlace(id: String): MarkEditViewModel {
        component.store(Mark(id, 54.0, 25.0, "Old pier", "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.PlaceType.Dock))
        val model = ScanReviewInjectors.placeEditViewModel(component, application)
        model.dispatch(OnInit(id, isRoot = true, isFromBottomSheet = true))
        until { model.formState.title.value.text == "Old pier" }
        return model
    }

    @Test
    fun aRenamedPlaceOfAnotherTypeIsStoredWhenSaved() {
        val model = openStoredPlace("place-1")
        assertEquals(listOf(MapMark.PlaceType.Dock), model.formState.type.value.filter { it.selected }.map { it.type })

        model.dispatch(OnTitleChanged("Camp by the pier"))
        model.dispatch(OnTypeChanged(PlaceType(MapMark.PlaceType.Camping, selected = false)))
        model.dispatch(OnSaveClicked.INSTANCE)
        until { stored("place-1").title == "Camp by the pier" }

        assertEquals("Camp by the pier", stored("place-1").title)
        assertEquals(MapMark.PlaceType.Camping, stored("place-1").markData)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstAndKeepsTheStoredPlace() {
        val model = openStoredPlace("place-2")

        model.dispatch(OnTitleChanged("Renamed"))
        model.dispatch(OnCloseClicked.INSTANCE)
        until { model.messagesFlow.value.isNotEmpty() }
        val ask = model.messagesFlow.value.single()
        assertEquals(EditAction.EmptyEditActionThree, ask)
        model.dispatch(OnCancelEditConfirmClicked(ask.id))
        until { model.messagesFlow.value.isEmpty() }

        assertEquals("Old pier", stored("place-2").title)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
