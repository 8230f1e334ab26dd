package eu.eldenia.features.camera.presentation

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import eu.eldenia.fishdeeper.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera screen, opened as the app opens it: injected through the application's component. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {

    /** A picture as the camera hands it over: the library builds it from a stub with the bytes. */
    private fun picture(data: ByteArray): PictureResult {
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance()
        stub.data = data
        return PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java)
            .apply { isAccessible = true }.newInstance(stub)
    }

    /** The file is written on the library's worker thread; its callback comes on the main looper. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun takenPictureComesBackAsTheResult() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions that the app's manifest declares: the library checks that RECORD_AUDIO is.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val controller = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.newIntent(app))
        val activity = controller.get()
        activity.setTheme(R.style.Theme_FeiSki)
        controller.setup()
        val binding = activity.binding

        @Suppress("UNCHECKED_CAST")
        val listeners = CameraView::class.java.getDeclaredField("mListeners")
            .apply { isAccessible = true }.get(binding.cameraView) as List<CameraListener>
        val bytes = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3)
        listeners.forEach { it.onPictureTaken(picture(bytes)) }
        idleUntil { activity.isFinishing }

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val uri = shadow.resultIntent.getParcelableExtra<Uri>("URI")!!
        assertArrayEquals(bytes, java.io.File(uri.path!!).readBytes())
    }
}
