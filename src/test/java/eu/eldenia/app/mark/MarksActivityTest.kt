/*
 * Opens MarksActivity through its intent under Robolectric, after writing marks through the test
 * component's store, and drives it by clicking views and polling with until. The current screen is
 * the nav host's primary navigation fragment, read through shown(). Each test goes from a review
 * to an editor, gallery, map, picker, fish search or technique list and back again. It then reads
 * the mark from the marks repository to check what was saved. Map screens add a DeeperMapFragment
 * to the activity's own fragment manager, and the tests check that it is gone after leaving them.
 */
package eu.eldenia.app.mark

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import app.files.FileInfo
import app.files.FileStatus2
import app.marks3.Mark
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.mark.details.MarkReviewFragment
import eu.eldenia.app.mark.details.edit.MarkEditFragment
import eu.eldenia.app.mark.gallery.fullscreen.MarkGalleryFragment
import eu.eldenia.app.mark.zaldetro.ZaldeTroReviewFragment
import eu.eldenia.app.mark.zaldetro.edit.ZaldeTroEditFragment
import eu.eldenia.app.mark.location.edit.MarkLocationEditFragment
import eu.eldenia.app.mark.location.view.MarkLocationReviewFragment
import eu.eldenia.app.mark.zaldetro.edit.lannelix.LanneLixFragment
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import com.rallevia.core.MapPos
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.fishdeeper.R
import fishes.FishSearchViewModel
import fishes.FishesFragment
import fishes.UserAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.marksComponent
import testing.store
import testing.until

/** The marks screen, opened as the app opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class MarksActivityTest {

    /**
     * One component per test instance, built on the same application, so the marks stored through
     * it are the ones the activity shows.
     */
    private val application = ApplicationProvider.getApplicationContext<SonarApplication>()
    private val component = marksComponent(application)

    /**
     * Every caller passes isEditMode false, so each editor is reached through a review's edit
     * button. Idling the main looper runs what setup posted before the first fragment is read.
     */
    private fun open(markId: String, isMark: Boolean): MarksActivity {
        val intent = MarksActivity.createIntent(application, markId, isMark, isEditMode = false)
        val activity = Robolectric.buildActivity(MarksActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the current destination;
     * it can be null before navigation has set one.
     */
    private fun MarksActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Stores the place "Old pier", opens its review and its editor, and waits until the editor shows it. */
    private fun editPlace(markId: String): MarksActivity {
        component.store(Mark(markId, 54.0, 25.0, "Old pier", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.PlaceType.Dock))
        val activity = open(markId, isMark = true)
        // The first wait covers the switch to the editor, and the second covers its name field
        // being filled from the stored mark.
        activity.shown()!!.requireView().findViewById<View>(R.id.editMark)!!.performClick()
        until { activity.shown() is MarkEditFragment }
        until { activity.shown()!!.requireView().findViewById<EditText>(R.id.nameInput)!!.text.toString() == "Old pier" }
        return activity
    }

    /** Stores a catch 45.5 long, opens its review and its editor, and waits until the editor shows it. */
    private fun editCatch(markId: String): MarksActivity {
        component.store(Mark(markId, 54.0, 25.0, "Catch", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.ZaldeTro(length = 45.5)))
        // isMark false opens the catch review rather than the place review.
        val activity = open(markId, isMark = false)
        val review = activity.shown()!!.requireView()
        // The title being filled shows that the review has loaded the catch, so the edit button is
        // clicked only after that.
        until { review.findViewById<TextView>(R.id.titleTextView)!!.text.isNotEmpty() }
        review.findViewById<View>(R.id.editButton)!!.performClick()
        until { activity.shown() is ZaldeTroEditFragment }
        // 45.5 appears in the editor as "45.5", with no rounding or trailing zeros.
        until { activity.shown()!!.requireView().findViewById<EditText>(R.id.catch_log_length_et)!!.text.toString() == "45.5" }
        return activity
    }

    @Test
    fun showsAStoredPlaceMark() {
        component.store(Mark("place-1", 54.6872, 25.2797, "Old pier", "Vilnius", "Deep water at the end", userDefinedTime = "2026-06-01T06:30:00Z", markData = MapMark.PlaceType.Dock))

        val activity = open("place-1", isMark = true)

        val shown = activity.shown()
        assertTrue("shown: $shown", shown is MarkReviewFragment)
        val view = shown!!.requireView()
        until { view.findViewById<TextView>(R.id.markName)!!.text.isNotEmpty() }
        assertEquals("Old pier", view.findViewById<TextView>(R.id.markName)!!.text.toString())
        assertEquals("Deep water at the end", view.findViewById<TextView>(R.id.markNote)!!.text.toString())
        // Each coordinate is shown with six decimals: 54.6872 becomes "54.687200", and 25.2797
        // becomes "25.279700".
        assertEquals("54.687200, 25.279700", view.findViewById<TextView>(R.id.coordinatesText)!!.text.toString())
    }

    @Test
    fun opensACatchsDetails() {
        // The bait is of kind other and is shown by its own text.
        val catch = MapMark.ZaldeTro(length = 45.5, weight = 1200, bait = FishingBait.ofOther("Red worm"))
        component.store(Mark("catch-1", 54.0, 25.0, "Pike", "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00Z", markData = catch))

        val activity = open("catch-1", isMark = false)

        val shown = activity.shown()
        assertTrue("shown: $shown", shown is ZaldeTroReviewFragment)
        val view = shown!!.requireView()
        until { view.findViewById<TextView>(R.id.titleTextView)!!.text.isNotEmpty() }
        assertEquals("Pike", view.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        // Length in cm and weight in g are joined by a comma: 45.5 and 1200 give "45.5 cm, 1200
        // g".
        assertEquals("45.5 cm, 1200 g", view.findViewById<TextView>(R.id.lengthAndWeightTextView)!!.text.toString())
        assertEquals("Red worm", view.findViewById<TextView>(R.id.baitTextView)!!.text.toString())
    }

    @Test
    fun aMarkThatIsNotStoredClosesTheScreen() {
        // No mark with this id was stored, so the screen finishes itself, and until waits for
        // that.
        val activity = open("no-such-mark", isMark = true)
        until { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPhotoOfTheMarkOpensInTheFullScreenGallery() {
        val photos = listOf(FileInfo("pier-1.jpg", 10, FileStatus2.Local), FileInfo("pier-2.jpg", 10, FileStatus2.Local))
        component.store(Mark("place-2", 54.0, 25.0, "Old pier", null, markPhotos = photos, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.PlaceType.Dock))
        val activity = open("place-2", isMark = true)

        // The gallery's cells: the map, then the photos.
        val gallery = activity.shown()!!.requireView().findViewById<RecyclerView>(R.id.markImagesList)!!
        // Cell 0 is the map, so cell 2 is the second photo, "pier-2.jpg".
        until { gallery.findViewHolderForAdapterPosition(2) != null }
        gallery.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = activity.shown()
        assertTrue("shown: $shown", shown is MarkGalleryFragment)
        assertEquals("Old pier", shown!!.requireView().findViewById<TextView>(R.id.toolbarTitle)!!.text.toString())
        // The pager holds only the photos, so the second photo is at index 1.
        assertEquals(1, shown.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)!!.currentItem)
    }

    @Test
    fun editingAPlaceStoresItsNewNameAndTheReviewShowsIt() {
        val activity = editPlace("place-3")

        val edit = activity.shown()!!.requireView()
        edit.findViewById<EditText>(R.id.nameInput)!!.setText("New pier")
        edit.findViewById<View>(R.id.saveButton)!!.performClick()
        until { activity.shown() is MarkReviewFragment }

        // getOrNull()!! fails the test when the lookup comes back on its failure side, that is,
        // when the mark is missing.
        assertEquals("New pier", runBlocking { component.storeGraph.marksRepository.getMark("place-3") }.getOrNull()!!.title)
        val review = activity.shown()!!.requireView()
        // The repository already holds the new name, and the review may fill it in later, so the
        // test waits for the text.
        until { review.findViewById<TextView>(R.id.markName)!!.text.toString() == "New pier" }
        assertEquals("New pier", review.findViewById<TextView>(R.id.markName)!!.text.toString())
    }

    @Test
    fun aCameraPhotoThatCantBeReadIsReportedAndNotStoredWithThePlace() {
        val activity = editPlace("place-5")
        // Cast so that the camera's result can be delivered by calling onActivityResult on the
        // fragment.
        val edit = activity.shown() as MarkEditFragment

        // The camera hands back (request 512) a photo whose file is gone by then.
        val gone = android.net.Uri.fromFile(java.io.File(application.cacheDir, "gone.jpg"))
        // The URI points at "gone.jpg" in the cache directory, which this test never writes, so
        // reading it fails.
        edit.onActivityResult(512, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("URI", gone))
        until { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        // The failure is reported with the generic unknown-error toast.
        assertEquals(application.getString(R.string.toast_unknown_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Saving afterwards must leave markPhotos empty: the unreadable photo was not attached.
        edit.requireView().findViewById<View>(R.id.saveButton)!!.performClick()
        until { activity.shown() is MarkReviewFragment }

        assertTrue(runBlocking { component.storeGraph.marksRepository.getMark("place-5") }.getOrNull()!!.markPhotos.isEmpty())
    }

    @Test
    fun thePlacesDateAndTimeFieldsOpenTheirPickers() {
        val activity = editPlace("place-6")
        val edit = activity.shown()!!

        // Both fields are clicked before any wait. The wait is on the time picker, and the date
        // picker must then be present too.
        edit.requireView().findViewById<View>(R.id.dateInput)!!.performClick()
        edit.requireView().findViewById<View>(R.id.timeInput)!!.performClick()
        // The pickers are dialogs found by tag in the editor's parent fragment manager.
        until { edit.parentFragmentManager.findFragmentByTag("MarkTimePicker") != null }
        assertTrue(edit.parentFragmentManager.findFragmentByTag("MarkDatePicker") != null)
        assertTrue(edit.parentFragmentManager.findFragmentByTag("MarkTimePicker") != null)
    }

    @Test
    fun theCatchsDeleteButtonAsksFirstThenRemovesTheCatch() {
        val activity = editCatch("catch-7")

        // The delete button first opens an AlertDialog; only its positive button goes on with the
        // deletion.
        activity.shown()!!.requireView().findViewById<View>(R.id.catch_log_edit_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After deletion the activity finishes, and the lookup comes back on its failure side
        // (isLeft).
        until { activity.isFinishing }
        assertTrue(runBlocking { component.storeGraph.marksRepository.getMark("catch-7") }.isLeft())
    }

    @Test
    fun editingACatchStoresItsNewLengthAndFish() {
        // The weight 1200 must survive an edit that changes only the length and the fish name.
        val catch = MapMark.ZaldeTro(length = 45.5, weight = 1200)
        component.store(Mark("catch-2", 54.0, 25.0, "Pike", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = catch))
        val activity = open("catch-2", isMark = false)
        val review = activity.shown()!!.requireView()
        until { review.findViewById<TextView>(R.id.titleTextView)!!.text.isNotEmpty() }
        review.findViewById<View>(R.id.editButton)!!.performClick()
        until { activity.shown() is ZaldeTroEditFragment }

        val edit = activity.shown()!!.requireView()
        until { edit.findViewById<EditText>(R.id.catch_log_length_et)!!.text.toString() == "45.5" }
        // The length typed as "50" is stored as 50.0, and the fish name field becomes the mark's
        // title.
        edit.findViewById<EditText>(R.id.catch_log_length_et)!!.setText("50")
        edit.findViewById<EditText>(R.id.catch_log_fish_name_et)!!.setText("Big pike")
        // The close button goes back to the review, and the values stored by then are checked
        // below.
        edit.findViewById<View>(R.id.catch_log_edit_close)!!.performClick()
        until { activity.shown() is ZaldeTroReviewFragment }

        val stored = runBlocking { component.storeGraph.marksRepository.getMark("catch-2") }.getOrNull()!!
        assertEquals("Big pike", stored.title)
        assertEquals(50.0, (stored.markData as MapMark.ZaldeTro).length!!, 0.0)
        assertEquals(1200, (stored.markData as MapMark.ZaldeTro).weight)
    }

    @Test
    fun pickingAFishInTheSearchSetsTheCatchsFishShownByName() {
        val activity = editCatch("catch-3")

        // The fish field opens the fish search.
        activity.shown()!!.requireView().findViewById<View>(R.id.catch_log_fish_hint)!!.performClick()
        // The pick is made through FishSearchViewModel's handleAction rather than through the
        // list's views.
        until { activity.shown() is FishesFragment }
        val search = ViewModelProvider(activity.shown()!!)[FishSearchViewModel::class.java]
        // The search items load after the screen opens, so the test waits until some group holds
        // Zander.
        until { search.stateFlow.value.items.any { group -> group.items.any { it.name == "Zander" } } }
        search.handleAction(UserAction.ItemSelected(search.stateFlow.value.items.flatMap { it.items }.first { it.name == "Zander" }))
        until { activity.shown() is ZaldeTroEditFragment }

        val edit = activity.shown()!!.requireView()
        until { edit.findViewById<EditText>(R.id.catch_log_fish_hint)!!.text.toString() == "Zander" }
        assertEquals("Zander", edit.findViewById<EditText>(R.id.catch_log_fish_hint)!!.text.toString())
        edit.findViewById<View>(R.id.catch_log_edit_close)!!.performClick()
        until { activity.shown() is ZaldeTroReviewFragment }
        val stored = runBlocking { component.storeGraph.marksRepository.getMark("catch-3") }.getOrNull()!!
        // The catch stores the fish by id, "3" for Zander, while the editor shows the fish's name.
        assertEquals("3", (stored.markData as MapMark.ZaldeTro).fishId)
    }

    @Test
    fun theLocationEditStoresTheMarksNewPosition() {
        val activity = editCatch("catch-4")

        // The map, the gallery's first cell, opens the location edit (a view above the map takes the tap).
        val gallery = activity.shown()!!.requireView().findViewById<RecyclerView>(R.id.catch_log_edit_rv)!!
        until { gallery.findViewHolderForAdapterPosition(0) != null }
        (gallery.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(1).performClick()
        // Waits for both the location edit destination and the separate DeeperMapFragment in the
        // activity's manager.
        until { activity.shown() is MarkLocationEditFragment && activity.supportFragmentManager.fragments.any { it is DeeperMapFragment } }
        val map = activity.supportFragmentManager.fragments.filterIsInstance<DeeperMapFragment>().single()
        // The map opens on the mark; the user moves it, then saves the place under its middle.
        until { map.mapView.focusPos.y == 54.0 }
        // MapPos takes x then y, that is, longitude then latitude: (25.5, 54.25) is stored as
        // latitude 54.25 and longitude 25.5.
        map.mapView.setFocusPos(MapPos(25.5, 54.25), 0f)
        activity.shown()!!.requireView().findViewById<View>(R.id.btnSaveLocation)!!.performClick()
        until { activity.shown() is ZaldeTroEditFragment }

        activity.shown()!!.requireView().findViewById<View>(R.id.catch_log_edit_close)!!.performClick()
        until { activity.shown() is ZaldeTroReviewFragment }
        val stored = runBlocking { component.storeGraph.marksRepository.getMark("catch-4") }.getOrNull()!!
        assertEquals(54.25, stored.latitude, 0.0)
        assertEquals(25.5, stored.longitude, 0.0)
        // Leaving the location edit removes the map fragment from the activity's manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DeeperMapFragment })
    }

    @Test
    fun theLocationEditKeepsOneMapWhenTheScreenIsRecreated() {
        component.store(Mark("catch-6", 54.0, 25.0, "Catch", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.ZaldeTro(length = 45.5)))
        val intent = MarksActivity.createIntent(application, "catch-6", false, isEditMode = false)
        // The controller is kept so that the activity can be recreated; controller.get() is read
        // again after recreate to get the new instance.
        val controller = Robolectric.buildActivity(MarksActivity::class.java, intent).setup()
        val review = controller.get().shown()!!.requireView()
        until { review.findViewById<TextView>(R.id.titleTextView)!!.text.isNotEmpty() }
        review.findViewById<View>(R.id.editButton)!!.performClick()
        until { controller.get().shown() is ZaldeTroEditFragment }
        val gallery = controller.get().shown()!!.requireView().findViewById<RecyclerView>(R.id.catch_log_edit_rv)!!
        until { gallery.findViewHolderForAdapterPosition(0) != null }
        (gallery.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(1).performClick()
        until { controller.get().shown() is MarkLocationEditFragment && controller.get().supportFragmentManager.fragments.any { it is DeeperMapFragment } }

        // Turned: the activity's manager restores the map, and the edit makes its own again.
        controller.recreate()
        val activity = controller.get()
        until { activity.shown() is MarkLocationEditFragment && activity.supportFragmentManager.fragments.any { it is DeeperMapFragment } }

        // Exactly one DeeperMapFragment after recreation, although both the restored map and the
        // editor's own could be present.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<DeeperMapFragment>().size)
        activity.shown()!!.requireView().findViewById<View>(R.id.btnSaveLocation)!!.performClick()
        until { activity.shown() is ZaldeTroEditFragment }
        // Saving removes the map after recreation as well.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DeeperMapFragment })
    }

    @Test
    fun theReviewsMapButtonShowsThePlaceOnTheMap() {
        component.store(Mark("place-4", 54.5, 25.5, "Old pier", null, userDefinedTime = "2026-06-01T06:30:00+0000", markData = MapMark.PlaceType.Dock))
        val activity = open("place-4", isMark = true)
        val review = activity.shown()!!.requireView()
        until { review.findViewById<TextView>(R.id.markName)!!.text.isNotEmpty() }
        review.findViewById<View>(R.id.show3DView)!!.performClick()
        until { activity.shown() is MarkLocationReviewFragment && activity.supportFragmentManager.fragments.any { it is DeeperMapFragment } }

        val map = activity.supportFragmentManager.fragments.filterIsInstance<DeeperMapFragment>().single()
        // Waits until the map centres on the mark's latitude before comparing the whole position,
        // with longitude 25.5 as x.
        until { map.mapView.focusPos.y == 54.5 }
        assertEquals(MapPos(25.5, 54.5), map.mapView.focusPos)
        // The confirm button returns to the place review and takes the map fragment away.
        activity.shown()!!.requireView().findViewById<View>(R.id.fabConfirm)!!.performClick()
        until { activity.shown() is MarkReviewFragment }
        assertTrue(activity.supportFragmentManager.fragments.none { it is DeeperMapFragment })
    }

    @Test
    fun pickingATechniqueInTheListSetsTheCatchsTechnique() {
        val activity = editCatch("catch-5")

        // The field that opens the technique list (onWeightClick in the first commit's wiring).
        activity.shown()!!.requireView().findViewById<View>(R.id.catch_log_select_weight_hint)!!.performClick()
        // The weight hint field leads to LanneLixFragment, the technique list.
        until { activity.shown() is LanneLixFragment }
        val list = activity.shown()!!.requireView().findViewById<RecyclerView>(R.id.lanneLixList)!!
        // Top-level techniques, each followed by those under it: Spinning, Jigging, Float fishing, ...
        until { list.findViewHolderForAdapterPosition(1) != null }
        // The row shows the technique's display name with a capital letter.
        assertEquals("Jigging", (list.findViewHolderForAdapterPosition(1)!!.itemView as TextView).text.toString())
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        until { activity.shown() is ZaldeTroEditFragment }

        activity.shown()!!.requireView().findViewById<View>(R.id.catch_log_edit_close)!!.performClick()
        until { activity.shown() is ZaldeTroReviewFragment }
        val stored = runBlocking { component.storeGraph.marksRepository.getMark("catch-5") }.getOrNull()!!
        // What is stored is the technique's code, "jigging", not the label "Jigging" shown in the
        // list.
        assertEquals("jigging", (stored.markData as MapMark.ZaldeTro).technique.code)
    }
}
