/*
 * Inputs the camera screen sends to its view model: five button actions, plus a captured picture
 * carrying the CameraView result.
 */
package eu.eldenia.features.camera.presentation

import com.otaliastudios.cameraview.PictureResult

sealed class CameraEvent {
  object ToggleFlashEvent : CameraEvent()
  object FlipCameraEvent : CameraEvent()
  object CloseEvent : CameraEvent()
  object ConfirmEvent : CameraEvent()
  object CancelEvent : CameraEvent()
  class PhotoTakenEvent(val result: PictureResult) : CameraEvent()
}
