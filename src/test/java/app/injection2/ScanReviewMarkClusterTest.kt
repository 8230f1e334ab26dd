/*
 * Each test stores marks in a fresh marks component and opens a review over them. It then
 * dispatches a cluster tap built by reflection and reads the notifications from the last cluster
 * item in the review's mark events. The helper closes the review in every case, even when the wait
 * fails. The tests check ids, titles, the isMark flag and the subtitle of each notification, and
 * which title a catch or an untitled place is given.
 */
package app.injection2

import app.event2.LoadReviewEvent
import app.injection.factories.MapScanViewModel
import app.marks3.Mark
import app.middleware.MapOverlayItem
import com.rallevia.core.MapPos
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import model.alerts.AlertItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.marksComponent
import testing.store
import testing.waitFor

/** The scan review's marks middleware's cluster notifications (MarkEditorImpl) as ScanReviewStoreInjectors chains them in. */
@RunWith(RobolectricTestRunner::class)
class ScanReviewMarkClusterTest {

    /**
     * Every mark lies at the same spot and lake; only the id, title and mark data differ.
     */
    private fun mark(id: String, title: String?, data: MapMark) =
        Mark(id, 54.0, 25.0, title, "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00+0000", markData = data)

    /** What the map hands the review when a cluster of marks is tapped (MarkClusterSelected, internal to the app). */
    private fun clusterTapped(vararg ids: String): Any =
        Class.forName("app.event2.MarkClusterSelected").constructors.single().newInstance(MapPos(25.0, 54.0), ids.toList())

    /**
     * onCleared is protected in ViewModel, so reflection calls it; idling the main looper then
     * runs whatever the clearing posted.
     */
    private fun MapScanViewModel.close() {
        MapScanViewModel::class.java.getDeclaredMethod("onCleared").apply { isAccessible = true }.invoke(this)
        ShadowLooper.idleMainLooper()
    }

    /** Opens the review over a marks store holding [marks] and taps a cluster of them: the notifications that it shows. */
    private fun tapCluster(vararg marks: Mark): List<AlertItem.Mark> {
        // A new component per call, so the marks of one test never reach another.
        val component = marksComponent(RuntimeEnvironment.getApplication() as SonarApplication)
        marks.forEach { component.store(it) }
        val review = ScanReviewStoreInjectors.mapScanViewModel(component)
        review.dispatch(LoadReviewEvent("lake-1"))

        try {
            // The ids go in the order of the marks given, and the tests expect the notifications
            // in that same order.
            review.dispatch(clusterTapped(*marks.map { it.id }.toTypedArray()))
            // lastOrNull is null until the review emits, and as? ignores overlay items that are
            // not clusters.
            val shown = { review.markEvents.replayCache.lastOrNull() as? MapOverlayItem.MarkCluster }
            waitFor({ "${review.markEvents.replayCache}" }) { shown() != null }
            // The cast fails the test if a notification is not a mark alert.
            return shown()!!.list.map { it as AlertItem.Mark }
        } finally {
            review.close()
        }
    }

    @Test
    fun aTappedClusterShowsOneNotificationAMarkWithAnUntitledPlaceUnderItsCategory() {
        val notifications = tapCluster(mark("catch-1", "Morning pike", MapMark.ZaldeTro()), mark("place-1", null, MapMark.PlaceType.Dock))

        // One notification for each tapped mark, in tap order.
        assertEquals(listOf("catch-1", "place-1"), notifications.map { it.id })
        // A titled catch keeps its own title, and an untitled Dock place is titled by its
        // category, "Dock".
        assertEquals(listOf("Morning pike", "Dock"), notifications.map { it.title })
        assertEquals(listOf(false, true), notifications.map { it.isMark })
        // Each subtitle begins with the mark's lake name followed by a comma.
        notifications.forEach { assert(it.subtitle.startsWith("Lake Asveja, ")) { it.subtitle } }
    }

    @Test
    fun aCatchIsNamedByItsFishBeforeItsOwnTextAndAnUnknownUntitledFishIsANote() {
        val notifications = tapCluster(
            mark("catch-1", "Evening catch", MapMark.ZaldeTro(fishId = "1")),
            mark("catch-2", null, MapMark.ZaldeTro(fishId = "999")),
        )

        // The catch with fishId "1" is titled by its fish, over its own text, and the untitled
        // catch with an unknown fishId gets "Note".
        assertEquals(listOf("Northern pike", "Note"), notifications.map { it.title })
    }
}
