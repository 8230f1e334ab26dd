package eu.eldenia.features.camera.presentation

import com.otaliastudios.cameraview.a_2

/**
 * Events the activity sends to `CameraViewModel` via `onEvent`.
 */
sealed class CameraEvent {
  object ToggleFlashEvent : CameraEvent()
  object FlipCameraEvent : CameraEvent()
  object CloseEvent : CameraEvent()
  object ConfirmEvent : CameraEvent()
  object CancelEvent : CameraEvent()
  class PhotoTakenEvent(val result: a_2) : CameraEvent()
}
