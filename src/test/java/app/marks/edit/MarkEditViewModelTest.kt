/*
 * Drives the place edit's view model through its screen and through dispatched events, then reads
 * the store back to check the outcome. Every test starts from openStoredPlace, so the model has
 * loaded the stored title before anything else happens. The first test renders MapPlaceEditScreen
 * in a Robolectric activity and acts through Compose semantics nodes. The other two dispatch
 * events directly and watch messagesFlow and eventsFlow. Each test ends by idling the main looper,
 * so queued work runs inside the test.
 */
package app.marks.edit

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.injection2.ScanReviewInjectors
import app.marks3.Mark
import app.zaldetro.ui.OnCancelEditConfirmClicked
import app.zaldetro.ui.OnCloseClicked
import app.zaldetro.ui.OnDeleteClicked
import app.zaldetro.ui.OnDeleteConfirmClicked
import app.zaldetro.ui.OnInit
import app.zaldetro.ui.OnSaveClicked
import app.zaldetro.ui.OnTitleChanged
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.presentation.edit.EditAction
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import ui.theme.FishDeeperTheme
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.composeRoot
import testing.marksComponent
import testing.store
import testing.until

/** The scan review's place edit over a stored place, its view model made as the review's injector makes it. */
@RunWith(RobolectricTestRunner::class)
class MarkEditViewModelTest {

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val component = marksComponent(application)

    /**
     * Flattens the semantics tree depth-first, each node before its children, so any node can be
     * found with one search.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * runBlocking is needed because getMark suspends, and the `!!` fails the test if the place is
     * missing.
     */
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
    fun aPlaceRenamedOnItsScreenAndGivenAnotherTypeIsStoredWhenSaved() {
        val model = openStoredPlace("place-1")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { FishDeeperTheme { MapPlaceEditScreen(model) } }
        // A lambda rather than a value, so each call re-reads the tree after recomposition has
        // replaced nodes.
        val nodes = { composeRoot(controller.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all() }
        fun described(text: String) = nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
        // The node that carries the description may not be clickable itself, so this walks up its
        // parents to the first one with an OnClick action.
        fun click(node: SemanticsNode) =
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Returns null until composition has placed the field showing the stored title.
        val title = { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Old pier" } }
        until { title() != null }

        // SetText goes through the text field's own handler, as typing would, rather than
        // dispatching OnTitleChanged.
        title()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Camp by the pier"))
        click(described("campingIcon"))
        // Runs the work queued by the type click before save is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        click(described("saveIcon"))
        // Saving finishes asynchronously, so this waits for the store to show the new title.
        until { stored("place-1").title == "Camp by the pier" }

        assertEquals("Camp by the pier", stored("place-1").title)
        assertEquals(MapMark.PlaceType.Camping, stored("place-1").markData)
        // Tears the activity down, then advances the looper in ten 16 ms steps so that frames
        // scheduled during teardown run here.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstAndKeepsTheStoredPlace() {
        val model = openStoredPlace("place-2")

        // The new title makes the form differ from the stored place, which is what makes close ask
        // first.
        model.dispatch(OnTitleChanged("Renamed"))
        model.dispatch(OnCloseClicked.INSTANCE)
        until { model.messagesFlow.value.isNotEmpty() }
        // single() also checks that exactly one message was raised.
        val ask = model.messagesFlow.value.single()
        assertEquals(EditAction.EmptyEditActionThree, ask)
        // The confirmation is matched by the message id, and it removes the message.
        model.dispatch(OnCancelEditConfirmClicked(ask.id))
        until { model.messagesFlow.value.isEmpty() }

        // Nothing was saved, so the stored title is unchanged.
        assertEquals("Old pier", stored("place-2").title)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletingThePlaceAsksFirstThenRemovesItAndClosesTheEdit() {
        val model = openStoredPlace("place-3")
        val effects = mutableListOf<UiEffect>()
        // Collection starts before delete, so the effect sent after confirmation is caught.
        // Dispatchers.Main runs on the main looper here.
        val collecting = CoroutineScope(Dispatchers.Main).launch { model.eventsFlow.collect { effects += it } }

        model.dispatch(OnDeleteClicked.INSTANCE)
        until { model.messagesFlow.value.isNotEmpty() }
        val ask = model.messagesFlow.value.single()
        assertEquals(EditAction.EmptyEditActionFour, ask)
        model.dispatch(OnDeleteConfirmClicked(ask.id))
        until { effects.isNotEmpty() }

        // Exactly one effect is expected, a navigation back with true.
        assertEquals(listOf(UiEffect.NavigateBack(true)), effects)
        // A Left result from getMark shows the place is no longer stored.
        assertTrue(runBlocking { component.storeGraph.marksRepository.getMark("place-3").isLeft() })
        // The collector is cancelled before the final idle, so it ends with the test.
        collecting.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
