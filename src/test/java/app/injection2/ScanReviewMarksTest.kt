/*
 * Checks the marks in the review's store state as mark ids. Each review is built over a fresh
 * marks component holding the given marks, and loaded for "lake-1". Stored places and catches both
 * appear. Switching marks off on the map empties the list, and switching them back on restores it.
 */
package app.injection2

import app.event2.LoadReviewEvent
import app.event2.OnMarksVisibilityChanged
import app.injection.factories.MapScanViewModel
import app.marks3.Mark
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.marksComponent
import testing.reviewState
import testing.store
import testing.waitFor

/** The scan review's marks (MarkCytaNiaMiddleware) as ScanReviewStoreInjectors builds its store. */
@RunWith(RobolectricTestRunner::class)
class ScanReviewMarksTest {

    /** The review's marks: the marks part of its store's state. */
    private val MapScanViewModel.marks: List<String>
        get() = reviewState.markState.marks.items.map { (it as Mark).id }

    /**
     * Every mark shares position, title and lake; only the id and data differ.
     */
    private fun mark(id: String, data: MapMark) =
        Mark(id, 54.0, 25.0, "Old pier", "Lake Asveja", userDefinedTime = "2026-06-01T06:30:00+0000", markData = data)

    /** Opens the review of a scan over a component whose marks store holds [marks]. */
    private fun review(vararg marks: Mark): MapScanViewModel {
        // A new component per review, so marks stored for one test stay out of others.
        val component = marksComponent(RuntimeEnvironment.getApplication() as SonarApplication)
        marks.forEach { component.store(it) }
        val review = ScanReviewStoreInjectors.mapScanViewModel(component)
        // The marks load after this dispatch, so callers wait for them.
        review.dispatch(LoadReviewEvent("lake-1"))
        return review
    }

    @Test
    fun aStoredPlaceAndCatchShowInTheReviewsMarks() {
        val review = review(mark("place-1", MapMark.PlaceType.Dock), mark("catch-1", MapMark.ZaldeTro(fishId = "pike")))
        waitFor({ "${review.marks}" }) { review.marks.size == 2 }
        // Set comparison, since the test does not fix the order of the marks.
        assertEquals(setOf("place-1", "catch-1"), review.marks.toSet())
    }

    @Test
    fun marksSwitchedOffOnTheMapLeaveTheReviewWithoutMarks() {
        val review = review(mark("place-1", MapMark.PlaceType.Dock))
        waitFor({ "${review.marks}" }) { review.marks == listOf("place-1") }

        // Switched off, the list goes empty rather than being filtered.
        review.dispatch(OnMarksVisibilityChanged(false))
        waitFor({ "${review.marks}" }) { review.marks.isEmpty() }
        review.dispatch(OnMarksVisibilityChanged(true))
        // Switched back on, the same stored place returns without another load.
        waitFor({ "${review.marks}" }) { review.marks == listOf("place-1") }
    }
}
