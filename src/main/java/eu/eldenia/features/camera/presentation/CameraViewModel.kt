/*
 * Turns camera screen events into CameraState changes and one-shot MediaSource messages on
 * sideEffectFlow. A captured picture is saved to a temp file and its Uri kept in photoUri. Cancel
 * deletes and clears that Uri, and confirm reads it, so confirming after a discard or a failed
 * save yields CloseCamera instead of a photo.
 */
package eu.eldenia.features.camera.presentation

import android.net.Uri
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.CameraState
import app.camera.CloseCamera
import app.camera.MediaSource
import app.camera.ShowCamera
import app.camera.PhotoSource
import com.otaliastudios.cameraview.controls.Facing as CameraFacing
import com.otaliastudios.cameraview.controls.Flash as FlashMode
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(CameraState())
    val state: StateFlow<CameraState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector has the value, and
     * a value emitted while nothing collects is lost.
     */
    private val sideEffects = MutableSharedFlow<MediaSource>()
    val sideEffectFlow: SharedFlow<MediaSource> = sideEffects.asSharedFlow()

    private var photoUri: Uri? = null

    fun onEvent(event: CameraEvent) {
        viewModelScope.launch {
            when (event) {
                is CameraEvent.CloseEvent -> sideEffects.emit(CloseCamera)
                is CameraEvent.FlipCameraEvent -> switchCamera()
                is CameraEvent.ToggleFlashEvent -> toggleFlash()
                is CameraEvent.PhotoTakenEvent -> takePhoto(event.result)
                is CameraEvent.CancelEvent -> discardPhoto()
                is CameraEvent.ConfirmEvent -> emitPhotoCaptured()
            }
        }
    }

    private fun switchCamera() {
        mutableState.update {
            when (it.camera) {
                CameraFacing.BACK -> it.copy(camera = CameraFacing.FRONT)
                // Returning to the back camera forces the flash off, so a torch left on before
                // flipping to the front does not come back on.
                CameraFacing.FRONT -> it.copy(camera = CameraFacing.BACK, flash = FlashMode.OFF)
            }
        }
    }

    private fun toggleFlash() {
        mutableState.update {
            when (it.camera) {
                CameraFacing.BACK -> it.copy(
                    flash = when (it.flash) {
                        FlashMode.OFF -> FlashMode.TORCH
                        else -> FlashMode.OFF
                    }
                )
                CameraFacing.FRONT -> it
            }
        }
    }

    private fun takePhoto(result: PictureResult) {
        // CameraView writes the picture asynchronously and reports through the callback, passing
        // null when saving fails.
        result.toFile(createTempImageFile()) { onPhotoFileReady(it) }
    }

    private fun onPhotoFileReady(file: File?) {
        photoUri = file?.toUri()
        val message = photoUri?.let { PhotoSource(it) } ?: CloseCamera
        viewModelScope.launch { sideEffects.emit(message) }
    }

    private suspend fun discardPhoto() {
        // The Uri came from File.toUri, so it has the file scheme toFile needs; the delete result
        // is not checked.
        photoUri?.let { it.toFile().delete() }
        photoUri = null

        sideEffects.emit(ShowCamera)
    }

    private suspend fun emitPhotoCaptured() {
        val message = photoUri?.let { PhotoSource(it) } ?: CloseCamera
        sideEffects.emit(message)
    }

    // The timestamp plus ".jpg" is only the prefix; the default temp suffix is used.
    private fun createTempImageFile(): File {
        // Locale.US keeps the digits ASCII on any device locale; File.createTempFile adds its own
        // random part after the prefix, in the default temp directory.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
        val filename = sdf.format(System.currentTimeMillis())
        return File.createTempFile(filename + ".jpg", null)
    }

    companion object
}
