/*
 * Drives the sheet composable inside a Robolectric activity. Each test pushes map states into the
 * shared MapStateHolder, runs the main looper with settle until the sheet has animated, then finds
 * controls in the unmerged semantics tree and invokes their click actions. The sheet reports taps
 * through actions::add and reports destination switches as (new, old) pairs into changes, which
 * the assertions read back. The sheet state is captured from inside setContent, so it exists only
 * after the activity's first composition.
 */
package app.bottomsheet

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.components.ItemList
import app.event2.Edit
import app.event2.GoToSpot
import app.event2.Forecast
import app.event2.OverlayAction
import app.injection2.MarksInjectors
import app.injection2.ScanReviewInjectors
import app.mapitem.GoToSpotState
import app.marks3.Mark
import app.mirera.MarkCytaNiaState
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.app.SonarApplication
import eu.eldenia.fishdeeper.R
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.valrovan.domain.model.WaterId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import sheets.FDBottomSheet
import sheets.SheetState
import sheets.SheetValue
import sheets.rememberFDBottomSheetState
import testing.composeRoot
import testing.marksComponent
import testing.store
import testing.texts

/**
 * The scan screen's static sheet with its destinations, called as ScanScreen calls it (sheets'
 * FDBottomSheet with the screen's sheet state, destination holder and the review's edit models).
 */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class MultiscreenBottomSheetTest {

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val component = marksComponent(application)
    /**
     * Kept as a field because the first test reads its form state; the catch edit model is built
     * inside the activity block and only handed to the sheet.
     */
    private val placeEdit = ScanReviewInjectors.placeEditViewModel(component, application)
    /**
     * Shared by the composition and the tests: calling updateState on it is how each test moves
     * the sheet to a new destination.
     */
    private val holder = MapStateHolder()
    private val actions = mutableListOf<OverlayAction>()
    /**
     * Each entry is (new destination, old destination) in the order the sheet reports them, so
     * first() is the earliest switch and last() the latest.
     */
    private val changes = mutableListOf<Pair<MapState, MapState>>()
    /**
     * Assigned during composition by rememberFDBottomSheetState; reading it before setContent has
     * composed throws UninitializedPropertyAccessException.
     */
    private lateinit var sheet: SheetState
    /**
     * Property initializers run in declaration order, so component, placeEdit, holder and both
     * lists already exist when this activity is built and composed.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        val catchEdit = MarksInjectors.catchEditViewModel(component, application)
        setContent {
            // Starts Hidden, so any opening the tests see comes from a holder update.
            sheet = rememberFDBottomSheetState(initialValue = SheetValue.Hidden, isStatic = true)
            // Tapped controls append their OverlayAction to actions, and the trailing lambda
            // records every destination change.
            FDBottomSheet(40.dp, 16.dp, sheet, holder, catchEdit, placeEdit, ItemList(), actions::add) { new, old ->
                changes += new to old
            }
        }
        // Runs the work posted by the first composition, so the semantics tree exists before any
        // lookup.
        ShadowLooper.idleMainLooper()
    }

    /** Runs the sheet's frames and animations (and the marks store's work) until [done], for up to [frames] steps. */
    private fun settle(frames: Int = 100, done: () -> Boolean = { false }) {
        repeat(frames) {
            // Each step advances the paused main looper by 50 ms, so the default 100 frames cover
            // at most 5 s of animation; the 10 ms real sleep gives the store's work on other
            // threads time to post its results back.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Returns as soon as done holds, so callers still assert afterwards to turn a timeout
            // into a failure. The default never holds, so a call without done always runs every
            // frame.
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first with each parent before its children, so first() on this list returns the
     * earliest match in tree order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Unmerged nodes keep each Text and ContentDescription on the node that set it instead of
     * folding them into a clickable parent; a null root fails here with a NullPointerException.
     */
    private fun nodes() = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all()

    /** Taps the control that shows [label] as its text or its description. */
    private fun tap(label: String) {
        // A node matches when one of its texts equals label exactly, or when its description list
        // contains label.
        val node = nodes().first {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == label } ||
                label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // The labelled node is often an inner text, so this walks up the parent chain to the
        // nearest node with OnClick; it throws NoSuchElementException when none has one.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's state changes and recomposition run before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPlaceViewOpensTheSheetAndItsEditOpensTheStoredPlaceExpanded() {
        val place = MapState.Tracking.Place(
            MarkCytaNiaState(markId = DocId.of("place-1"), title = "Old pier", goToSpotState = GoToSpotState(isVisible = true))
        )
        holder.updateState(place)
        // Showing a place view must take the sheet from Hidden to PartiallyExpanded.
        settle { sheet.currentValue == SheetValue.PartiallyExpanded }
        assertEquals(SheetValue.PartiallyExpanded, sheet.currentValue)
        assertEquals(true, nodes().any { "Old pier" in texts(it) })

        tap("Edit mark")
        // The edit control reports the place's mark id, with the flag set to true.
        assertEquals(Edit("place-1", true), actions.last())
        tap("Go to location")
        // Only the class is compared, so GoToSpot's fields are left unchecked.
        assertEquals(GoToSpot::class, actions.last()::class)
        // The store answers the edit with the place's edit destination, as MapScanViewModel does.
        component.store(Mark("place-1", 54.0, 25.0, "Old pier", "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.PlaceType.Dock))
        // The mark is stored first, so once the edit destination opens, the place edit model can
        // fill its title from it.
        holder.updateState(MapState.Marked.Place("place-1"))
        // Waits for both conditions because the store's work can finish after the expand
        // animation.
        settle { sheet.currentValue == SheetValue.Expanded && placeEdit.formState.title.value.text == "Old pier" }
        assertEquals(SheetValue.Expanded, sheet.currentValue)
        assertEquals("Old pier", placeEdit.formState.title.value.text)
        // The place's view is reported closed, and the edit is the sheet's new destination.
        assertEquals(place, changes.first().second)
        // Compared by equality with a newly built Marked.Place for the same id.
        assertEquals(MapState.Marked.Place("place-1"), changes.last().first)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPendingDestinationStaysHiddenAndTheLakeCardOpensTheWatersForecastAndReportsItsClose() {
        // Pending: after 20 frames, 1 s of looper time, the sheet must still be Hidden.
        holder.updateState(MapState.Tracking.Catch(MarkCytaNiaState(markId = DocId.of("catch-1"), title = "Pike")), isPending = true)
        settle(frames = 20)
        assertEquals(SheetValue.Hidden, sheet.currentValue)

        val water = LakeCardState.WaterInfo(
            title = "Asveja", subtitle = "Lithuania", sunTime = null, moonTime = null, slug = "asveja",
            placeId = 7L, waterId = WaterId.fromValue(7L),
        )
        val card = MapState.LakeCard(water, hasInternet = true)
        holder.updateState(card)
        settle { sheet.currentValue == SheetValue.PartiallyExpanded }
        // Looked up through the string resource, so the test follows the app's current wording.
        tap(application.getString(R.string.lake_card_label_forecast))
        // The forecast action carries the card's placeId (7) and its title.
        assertEquals(Forecast(7L, "Asveja"), actions.last())

        // Cleared so single() below sees only the change that the back button causes.
        changes.clear()
        // The card's back button, the first button without a text or a description.
        nodes().first {
            SemanticsActions.OnClick in it.config && texts(it).isEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty()
        }.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        // The close is reported as (None, card): the sheet has no destination now and the card was
        // the previous one.
        assertEquals(MapState.None to card, changes.single())
        ShadowLooper.idleMainLooper()
    }
}
