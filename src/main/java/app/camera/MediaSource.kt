package app.camera

import android.net.Uri
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash

/**
 * The camera screen's one-off side effects, sent by CameraViewModel and handled by CameraActivity.
 */
interface MediaSource

/** Closes the camera screen with no result. */
object CloseCamera : MediaSource

/** Back to the live camera after a capture was discarded. */
object ShowCamera : MediaSource

/** The taken (or confirmed) photo: goes back to the caller as the activity's result. */
data class PhotoSource(val uri: Uri) : MediaSource

/** A captured photo, shown in the preview for the user to confirm or discard. */
data class VideoSource(val uri: Uri) : MediaSource

/** The camera's settings: which camera is used and its flash mode. */
data class CameraState(val camera: Facing = Facing.BACK, val flash: Flash = Flash.OFF)
