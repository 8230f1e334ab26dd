/*
 * Tests mark creation through the review's store, with the map camera first set to 54.68 N 25.28 E
 * and handed on through the main looper. One test makes a place at that centre. Another picks a
 * gallery photo: an 8×6 PNG is written to a temporary folder, and its uri is dispatched. The test
 * then waits for the scaled copy's uri in the store and takes the single non-empty file in the
 * app's images directory. That file is then expected on a stored catch as a pending upload, or to
 * be deleted when the photo is dropped.
 */
package app.injection2

import android.graphics.Bitmap
import android.net.Uri
import app.event2.DeletePhotoAction
import app.event2.FocusMapAction
import app.event2.OnCatchMarkConfirmed
import app.event2.OnMapCameraPositionChanged
import app.event2.OnReceivedPhotoFromGallery
import app.files.FileStatus2
import app.injection.factories.MapScanViewModel
import app.marks3.Mark
import app.network2.Directory
import app.result.getOrNull
import com.rallevia.core.MapPos
import eu.eldenia.app.SonarApplication
import eu.eldenia.features.marks.domain.entity.MapMark
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.reviewState
import testing.waitFor

/** The scan review's mark creation (MapPhotoMiddleware) as ScanReviewStoreInjectors chains it in. */
@RunWith(RobolectricTestRunner::class)
class ScanReviewMarkCreationTest {

    /**
     * TemporaryFolder gives each test its own folder and deletes it afterwards.
     */
    @get:Rule
    val temp = TemporaryFolder()

    private val application get() = RuntimeEnvironment.getApplication() as SonarApplication
    private val component by lazy { SubcomponentFactories.newFactory().create(application) as SubcomponentFactories }
    /**
     * The getter lists the directory again on each read; a missing listing becomes empty, and
     * zero-length files are left out.
     */
    private val photos get() = Directory(application).getImagesDirectory().listFiles().orEmpty().filter { it.length() > 0 }

    /**
     * A failed or null repository result reads as no marks, so waitFor keeps polling.
     */
    private fun storedMarks(): List<Mark> = runBlocking { component.storeGraph.marksRepository.getMarks().getOrNull().orEmpty() }

    /** The review, its map centred at 54.68 N 25.28 E (as the map tells the store; the store's chain hands it on on the main thread). */
    private fun review(): MapScanViewModel = ScanReviewStoreInjectors.mapScanViewModel(component).apply {
        // Longitude first: MapPos(25.28, 54.68) is 54.68 N 25.28 E, at zoom 15.
        dispatch(OnMapCameraPositionChanged(MapPos(25.28, 54.68), 15f))
        // Idling lets the position reach the store before any test dispatches a mark.
        ShadowLooper.idleMainLooper()
    }

    /** A picked gallery photo, scaled into the app's photos: the scaled copy once the store holds it. */
    private fun MapScanViewModel.pickPhoto(): File {
        val picked = temp.newFile("catch.png")
        // PNG is lossless, so the quality argument of 100 has no effect on it.
        picked.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        dispatch(OnReceivedPhotoFromGallery(Uri.fromFile(picked)))
        // The scaled copy's uri reaches the store on the main thread once the file is written.
        waitFor({ "no scaled photo" }) { reviewState.markState.uri != null }
        // single() fails if no scaled copy, or more than one, was written.
        return photos.single()
    }

    @Test
    fun aPlaceIsStoredAtTheMapsCentre() {
        review().dispatch(FocusMapAction)
        waitFor({ "${storedMarks()}" }) { storedMarks().isNotEmpty() }
        val place = storedMarks().single()
        assertEquals(MapMark.PlaceType.Place, place.markData)
        // A delta of 0.0 demands the exact centre.
        assertEquals(54.68, place.latitude, 0.0)
        assertEquals(25.28, place.longitude, 0.0)
    }

    @Test
    fun aCatchIsStoredWithItsScaledPhotoWaitingForUpload() {
        val review = review()
        val photo = review.pickPhoto()
        review.dispatch(OnCatchMarkConfirmed.INSTANCE)
        waitFor({ "${storedMarks()}" }) { storedMarks().isNotEmpty() }
        val catch = storedMarks().single()
        // A default ZaldeTro, with no fish details set.
        assertEquals(MapMark.ZaldeTro(), catch.markData)
        assertEquals(54.68, catch.latitude, 0.0)
        // The photo is listed under the scaled file's name, with status Pending.
        assertEquals(listOf(photo.name to FileStatus2.Pending), catch.markPhotos.map { it.fileId to it.status })
        // The stored size is the scaled file's length on disk.
        assertEquals(photo.length(), catch.markPhotos.single().fileSize)
    }

    @Test
    fun aDroppedCatchDeletesItsScaledPhoto() {
        val review = review()
        val photo = review.pickPhoto()
        review.dispatch(DeletePhotoAction)
        // The test expects the file gone as soon as dispatch returns, with no wait.
        assertFalse(photo.exists())
    }
}
