/*
 * Opens the Compose catch edit, MarkEditFragment, over MarksActivity the way the catch review
 * does, for catches stored through the test's marks component. It drives the edit both through its
 * semantics tree and through actions sent straight to its ZaldeTroEditViewModel. Each test waits
 * with until for the model's state, the store or the fragment stack to reach the expected value.
 * Most tests end when the stored catch holds the change and the review is back on top. open sets
 * the activity controller field, and the teardown closes that activity after each test and idles
 * the main looper.
 */
package app.zaldetro.ui2

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.WorkInjectors
import app.marks3.Mark
import app.marks5.FishingBaitsFragment
import app.ui.format.addFragment
import app.zaldetro.ui.OnCancel
import app.zaldetro.ui.OnCancelEditConfirmClicked
import app.zaldetro.ui.OnCloseClicked
import app.zaldetro.ui.OnDeleteClicked
import app.zaldetro.ui.OnDeleteConfirmClicked
import app.zaldetro.ui.OnFishTypeSelected
import app.zaldetro.ui.OnLocationClicked
import app.zaldetro.ui.OnSaveClicked
import android.view.View
import com.rallevia.core.MapPos
import eu.eldenia.fishdeeper.R
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.mark.location.edit.MarkLocationEditFragment
import eu.eldenia.app.mark.MarksActivity
import eu.eldenia.app.mark.zaldetro.ZaldeTroReviewFragment
import eu.eldenia.features.marks.domain.entity.Fish
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.core.enums.Units
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.presentation.edit.EditAction
import eu.eldenia.features.marks.presentation.edit.OnDeletePhotoConfirmed
import eu.eldenia.features.marks.presentation.edit.OnPhotoClicked
import markedit.OnTimeSelected
import markedit.OnWeightChanged
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.composeRoot
import testing.marksComponent
import testing.store
import testing.texts
import testing.until

/** The catch edit (Compose) over a stored catch, opened as the catch review opens it. */
@RunWith(RobolectricTestRunner::class)
class MarkEditFragmentTest {

    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val component = marksComponent(application)

    /**
     * Flattens a node and all its descendants depth-first, the node itself first, so a search
     * reaches every node of the unmerged tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Returns the catch as it is stored now. The non-null assertion fails the test at once if the
     * mark is missing.
     */
    private fun stored(id: String) = runBlocking { component.storeGraph.marksRepository.getMark(id).getOrNull()!! }

    private fun store(id: String, weight: Int) {
        // Every stored catch has length 45.5 and the custom bait "Red worm". Weights are in grams,
        // with 1200 shown as 1.2 in metric.
        val catch = MapMark.ZaldeTro(length = 45.5, weight = weight, bait = FishingBait.ofOther("Red worm"))
        component.store(Mark(id, 54.0, 25.0, null, "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00+0000", markData = catch))
    }

    /** The catch review's screen (of [reviewId]) with the catch edit of [id] opened over it, as the review opens it. */
    private fun open(id: String, reviewId: String = id): Pair<MarksActivity, MarkEditFragment> {
        // The activity is built for reviewId, so its own screen is that catch's review. The edit
        // goes on top for id, which may differ.
        val intent = MarksActivity.createIntent(application, reviewId, false, isEditMode = false)
        // setup brings the activity up to resumed. The controller is kept for reviewReopened and
        // the teardown.
        val activity = Robolectric.buildActivity(MarksActivity::class.java, intent).setup().also { controller = it }.get()
        // As the catch review (ZaldeTroFragment.showMarkEditor) opens the edit.
        val edit = MarkEditFragment.newInstance().apply { arguments = bundleOf("markId" to id) }
        activity.supportFragmentManager.addFragment(edit)
        // Idling runs the fragment transaction and the first frames, so the edit has its view when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to edit
    }

    /**
     * open sets this field, and every test here calls open, so the teardown always finds it
     * initialised.
     */
    private lateinit var controller: ActivityController<MarksActivity>

    /** The edit's close after a save: the catch review opened again over it. */
    private fun reviewReopened() = controller.get().supportFragmentManager.fragments.lastOrNull() is ZaldeTroReviewFragment

    /** Each test ends with its screen closed, once its own effects are done, so that none runs into the next test. */
    @After
    fun closeTheScreen() {
        // After recreate the controller holds the new activity, and that is the one torn down
        // here.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Asks the fragment's own ViewModelProvider with its factory, so it returns the model instance
     * the screen already uses.
     */
    private fun MarkEditFragment.model() = ViewModelProvider(this, viewModelFactory)[ZaldeTroEditViewModel::class.java]

    /** A stored catch of 1.2 kg, its edit opened over the catch review, once the edit shows its weight. */
    private fun openStoredCatch(id: String): Pair<MarksActivity, ZaldeTroEditViewModel> {
        store(id, 1200)
        val (activity, edit) = open(id)
        val model = edit.model()
        // Waiting for "1.2" ensures the stored catch is loaded into the model before any action is
        // sent.
        until { model.states.weight.value.text == "1.2" }
        return activity to model
    }

    @Test
    fun aChangedWeightIsStoredWhenSaved() {
        store("catch-7", 1200)
        val (_, edit) = open("catch-7")

        // This is a function rather than a value, because the tree changes as the screen
        // recomposes and each call must read it afresh.
        val root = { composeRoot(edit.requireView())!!.semanticsOwner.unmergedRootSemanticsNode.all() }
        // Finds the editable field showing the stored weight. It yields null until the loaded
        // catch is on screen.
        val weight = { root().firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1.2" } }
        until { weight() != null }
        // Sets the text through the node's SetText action, as typing would; the idle that follows
        // lets the model take "2.5".
        weight()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2.5"))
        shadowOf(Looper.getMainLooper()).idle()
        // The save icon is found by its content description. The nearest ancestor that has a click
        // action receives the tap, since the icon node may carry none.
        val save = root().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("saveIcon") == true }
        generateSequence(save) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Waits both for the store and for the review to return on top, since a save closes the
        // edit.
        until { (stored("catch-7").markData as MapMark.ZaldeTro).weight == 2500 && reviewReopened() }

        val saved = stored("catch-7").markData as MapMark.ZaldeTro
        // Only the weight changed. The length and the custom bait must keep their stored values.
        assertEquals(2500, saved.weight)
        assertEquals(45.5, saved.length!!, 0.01)
        assertEquals("Red worm", saved.bait.customValue)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun inImperialUnitsTheWeightIsShownAndTakenInPounds() {
        // The units are set before the catch is opened, so the edit loads in pounds.
        component.userSettings.setUnits(Units.IMPERIAL)
        // 1361 g is about 3.0 lb, which the edit shows as "3".
        store("catch-8", 1361)
        val model = open("catch-8").second.model()
        until { model.states.weight.value.text.isNotEmpty() }
        assertEquals("3", model.states.weight.value.text)

        // 2.5 lb is about 1133.98 g, which is stored as 1134.
        model.launchAction(OnWeightChanged("2.5"))
        model.launchAction(OnSaveClicked.INSTANCE)
        until { (stored("catch-8").markData as MapMark.ZaldeTro).weight == 1134 && reviewReopened() }

        assertEquals(1134, (stored("catch-8").markData as MapMark.ZaldeTro).weight)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun leavingWithUnsavedChangesAsksFirstAndKeepsTheStoredCatch() {
        val model = openStoredCatch("catch-9").second

        // The changed weight makes the edit unsaved, so closing raises a question instead of
        // leaving.
        model.launchAction(OnWeightChanged("4"))
        model.launchAction(OnCloseClicked.INSTANCE)
        until { model.messagesFlow.value.isNotEmpty() }
        val ask = model.messagesFlow.value.single()
        assertEquals(EditAction.EmptyEditActionThree, ask)
        // The question is answered by its own id, which clears it. The store still holds 1200, so
        // the changed weight was not written.
        model.launchAction(OnCancelEditConfirmClicked(ask.id))
        until { model.messagesFlow.value.isEmpty() }

        assertEquals(1200, (stored("catch-9").markData as MapMark.ZaldeTro).weight)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deletingTheCatchAsksFirstThenRemovesItAndClosesTheScreen() {
        val (activity, model) = openStoredCatch("catch-10")

        // Deleting also asks first. Confirming with the message's id removes the catch and
        // finishes the whole activity, not only the edit.
        model.launchAction(OnDeleteClicked.INSTANCE)
        until { model.messagesFlow.value.isNotEmpty() }
        val ask = model.messagesFlow.value.single()
        assertEquals(EditAction.EmptyEditActionFour, ask)
        model.launchAction(OnDeleteConfirmClicked(ask.id))
        until { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // isLeft means the repository no longer finds the id.
        assertTrue(runBlocking { component.storeGraph.marksRepository.getMark("catch-10").isLeft() })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFishPickedInTheFishSearchIsStoredWithTheCatch() {
        val model = openStoredCatch("catch-11").second

        // As the fish search's result reaches the edit (MarkEditFragment's result listener).
        model.launchAction(OnFishTypeSelected(Fish("pike", "Pike")))
        // The save writes the picked fish's id, and reviewReopened confirms the edit has closed.
        model.launchAction(OnSaveClicked.INSTANCE)
        until { (stored("catch-11").markData as MapMark.ZaldeTro).fishId == "pike" && reviewReopened() }

        assertEquals("pike", (stored("catch-11").markData as MapMark.ZaldeTro).fishId)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFishPickedAfterTheScreenIsRecreatedReachesTheEdit() {
        val model = openStoredCatch("catch-17").second

        // Turned: the activity's manager restores the edit as a new fragment.
        controller.recreate()
        val activity = controller.get()
        // The restored edit is a new instance, so the wait is for the single MarkEditFragment in
        // the new activity to have a view.
        until { activity.supportFragmentManager.fragments.filterIsInstance<MarkEditFragment>().singleOrNull()?.view != null }
        // The result is posted on the new activity's manager under the fish search's request and
        // result keys. The listener registered by the restored fragment receives it.
        activity.supportFragmentManager.setFragmentResult("__fish_type_select_request_key__", bundleOf("__fish_type_select_result_key__" to Fish("pike", "Pike")))
        // The model fetched before the recreation still drives the save, and the fish id reaches
        // the store, so the restored fragment shares that model.
        model.launchAction(OnSaveClicked.INSTANCE)
        until { (stored("catch-17").markData as MapMark.ZaldeTro).fishId == "pike" && reviewReopened() }

        assertEquals("pike", (stored("catch-17").markData as MapMark.ZaldeTro).fishId)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aBaitChosenInTheBaitSearchIsStoredWithTheCatch() {
        val (activity, model) = openStoredCatch("catch-12")

        // The bait field's tap opens the bait search over the edit.
        model.launchAction(OnCancel.INSTANCE)
        // Returns null until the bait search fragment has been added.
        val search = { activity.supportFragmentManager.fragments.filterIsInstance<FishingBaitsFragment>().firstOrNull() }
        until { search()?.view != null }
        // A row is a node with the Button role that shows some text. Its single text is taken as
        // the bait's name.
        val rows = { composeRoot(search()!!.requireView())!!.semanticsOwner.unmergedRootSemanticsNode.all().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && texts(it).isNotEmpty() } }
        until { rows().isNotEmpty() }
        val row = rows().first()
        val name = texts(row).single()
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until the edit shows the chosen name, so the choice has reached the model before
        // the save.
        until { model.states.bait.value.text == name }
        model.launchAction(OnSaveClicked.INSTANCE)
        // A code that is neither empty nor "other" means a listed bait replaced the custom "Red
        // worm".
        until { (stored("catch-12").markData as MapMark.ZaldeTro).bait.code.isNotEmpty() && (stored("catch-12").markData as MapMark.ZaldeTro).bait.code != "other" && reviewReopened() }

        assertEquals(name, model.states.bait.value.text)
        assertTrue((stored("catch-12").markData as MapMark.ZaldeTro).bait.code !in listOf("", "other"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTimePickedInTheTimePickerIsShown() {
        val model = openStoredCatch("catch-14").second
        // The time text is read only once it is shown, so the comparison is against the loaded
        // value.
        until { model.states.time.value.text.isNotEmpty() }
        val shown = model.states.time.value.text

        // OnTimeSelected takes the picker's two values. The test only requires the shown text to
        // change.
        model.launchAction(OnTimeSelected(5, 15))
        until { model.states.time.value.text != shown }

        assertNotEquals(shown, model.states.time.value.text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aStoredPhotoRemovedInTheEditKeepsItsFileUntilSaved() {
        // The file is placed where the app's photo manager looks it up. It uses the name stored in
        // the FileInfo and 3 bytes to match that FileInfo's size.
        val file = WorkInjectors.photoFileManager(application).getFile("photo-15.jpg")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3))
        val catch = MapMark.ZaldeTro(length = 45.5, weight = 1200, bait = FishingBait.ofOther("Red worm"))
        component.store(Mark("catch-15", 54.0, 25.0, null, "Lake Asveja", markPhotos = listOf(FileInfo(file.name, 3, FileStatus2.Pending)),
            userDefinedTime = "2026-06-01T06:30:00+0000", markData = catch))
        // Over another catch's review: the review's gallery can't decode a photo file here.
        store("catch-16", 1200)
        // reviewId puts catch-16's review underneath while the edit is for catch-15.
        val model = open("catch-15", reviewId = "catch-16").second.model()
        until { model.states.photos.value.list.isNotEmpty() }

        // The photo's delete control asks first; until the edit is saved the stored catch still
        // holds the photo, and a discard keeps it.
        model.launchAction(OnPhotoClicked(model.states.photos.value.list.single()))
        until { model.messagesFlow.value.isNotEmpty() }
        // The cast fails unless the message is the photo delete question. Its photo and id are
        // sent back to confirm it.
        val ask = model.messagesFlow.value.single() as EditAction.DeletePhotoMessage
        model.launchAction(OnDeletePhotoConfirmed(ask.photo, ask.id))
        until { model.states.photos.value.list.isEmpty() }

        // The edit is never saved here, so the file must still exist after the photo leaves the
        // list.
        assertTrue(file.exists())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theLocationStepMovesTheCatch() {
        val (activity, model) = openStoredCatch("catch-13")

        // The location step adds a map fragment and a location editor over the edit.
        model.launchAction(OnLocationClicked.INSTANCE)
        val maps = { activity.supportFragmentManager.fragments.filterIsInstance<DeeperMapFragment>() }
        // Waits until the map is focused on the stored latitude 54.0, so the move below comes
        // after that first focus.
        until { maps().isNotEmpty() && maps().single().mapView.focusPos.y == 54.0 }
        // MapPos takes x then y, here longitude 25.5 and latitude 54.25, which the final asserts
        // read back.
        maps().single().mapView.setFocusPos(MapPos(25.5, 54.25), 0f)
        val location = activity.supportFragmentManager.fragments.filterIsInstance<MarkLocationEditFragment>().single()
        // The location editor's save takes the map's focus, and the wait below requires both the
        // editor and the map to close.
        location.requireView().findViewById<View>(R.id.btnSaveLocation)!!.performClick()
        until { activity.supportFragmentManager.fragments.none { it is MarkLocationEditFragment || it is DeeperMapFragment } }
        // The moved position reaches the store only through the edit's own save.
        model.launchAction(OnSaveClicked.INSTANCE)
        until { stored("catch-13").latitude == 54.25 && reviewReopened() }

        assertEquals(54.25, stored("catch-13").latitude, 0.0)
        assertEquals(25.5, stored("catch-13").longitude, 0.0)
    }
}
