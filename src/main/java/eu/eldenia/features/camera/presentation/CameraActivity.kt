/*
 * Runs a full-screen camera screen on CameraView and forwards button taps and captured pictures to
 * CameraViewModel as CameraEvent values. The view model answers on two flows. The state flow sets
 * the flash mode and camera facing. The side-effect flow closes the screen, switches between
 * camera and preview controls, or returns a photo URI. The binding must be inflated before the
 * listeners and collectors start, because they all read it.
 */
package eu.eldenia.features.camera.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.camera.CloseCamera
import app.camera.PhotoSource
import app.camera.ShowCamera
import app.camera.VideoSource
import app.resources.ResourceIds
import app.ui.binding.CameraBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing as CameraFacing
import com.otaliastudios.cameraview.controls.Flash as FlashMode
import eu.eldenia.core.presentation.activity.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import viewmodel.ViewModelFactory

class CameraActivity : BaseActivity() {
  companion object {
    fun newIntent(context: Context) = Intent(context, CameraActivity::class.java)
  }

  /**
   * Must be assigned before viewModel is first read, since the viewModels delegate creates the
   * view model lazily through this factory.
   */
  internal lateinit var viewModelFactory: ViewModelFactory

  private val viewModel: CameraViewModel by viewModels { viewModelFactory }

  lateinit var binding: CameraBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = CameraBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Lets CameraView open and close the camera by itself as this activity's lifecycle changes.
    binding.cameraView.setLifecycleOwner(this)
    binding.cameraView.addCameraListener(object : CameraListener() {
      override fun onPictureTaken(result: PictureResult) {
        super.onPictureTaken(result)
        // The captured result is not handled here. The view model decides what follows and reports
        // it back through sideEffectFlow.
        viewModel.onEvent(CameraEvent.PhotoTakenEvent(result))
      }
    })

    // These must run after binding is set, because each one reads the lateinit binding.
    bindClickListeners()
    observeState()
    observeEvents()
  }

  private fun returnPhotoUri(uri: Uri?) {
    val returnIntent = Intent()
    // The caller reads the result under the "URI" key. The value may be null.
    returnIntent.putExtra("URI", uri)

    setResult(RESULT_OK, returnIntent)
    finish()
  }

  private fun observeState() {
    lifecycleScope.launch {
      // Collection runs from CREATED until the activity is destroyed, so state changes are also
      // applied while the screen is stopped.
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.state.collectLatest { event ->
          Logger.instance.log("observeEvents::viewModel.stateFlow called with: event = [$event]")
          applyCameraState(event.camera, event.flash)
        }
      }
    }
  }

  private fun observeEvents() {
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Each side effect is handled synchronously, so in practice collectLatest handles every
        // emitted value in turn.
        viewModel.sideEffectFlow.collectLatest { event ->
          Logger.instance.log("observeEvents::viewModel.eventFlow called with: event = [$event]")
          when (event) {
            CloseCamera -> finish()
            ShowCamera -> showCamera()
            is PhotoSource -> returnPhotoUri(event.uri)
            is VideoSource -> showPreview(event.uri)
          }
        }
      }
    }
  }

  private fun applyCameraState(facing: CameraFacing, flash: FlashMode) {
    // For example, TORCH selects the torch-on icon, and any other mode, such as OFF or AUTO,
    // selects the torch-off icon.
    @DrawableRes val flashId = if (flash == FlashMode.TORCH) {
      ResourceIds.torchOnIcon
    } else {
      ResourceIds.torchOffIcon
    }
    binding.toggleFlashButton.setImageResource(flashId)
    // The mode is written only when it differs from the current one, so a repeated state does not
    // reconfigure the camera.
    if (binding.cameraView.flash != flash) {
      binding.cameraView.flash = flash
    }
    // Flash button visibility is recomputed only when the facing actually changes. The front
    // camera always hides the button.
    if (binding.cameraView.facing != facing) {
      binding.cameraView.facing = facing
      if (binding.cameraView.facing == CameraFacing.FRONT) {
        binding.toggleFlashButton.visibility = View.GONE
      } else {
        updateFlashButtonVisibility()
      }
    }
  }

  private fun setCameraControlsVisible(visible: Boolean) {
    binding.flipCameraButton.visibility = if (visible) View.VISIBLE else View.GONE
    binding.closeButton.visibility = if (visible) View.VISIBLE else View.GONE
    binding.takePhotoButton.visibility = if (visible) View.VISIBLE else View.GONE
  }

  private fun updateFlashButtonVisibility() {
    // cameraOptions is null until the camera has opened. In that case the result is false and the
    // button stays hidden.
    val anySupported = binding.cameraView.cameraOptions?.supportedFlash
      ?.isNotEmpty() ?: false
    binding.toggleFlashButton.visibility = if (anySupported) View.VISIBLE else View.GONE
  }

  private fun setPreviewControlsVisible(visible: Boolean) {
    binding.cancelButton.visibility = if (visible) View.VISIBLE else View.GONE
    binding.confirmButton.visibility = if (visible) View.VISIBLE else View.GONE
    binding.previewImageView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  private fun bindClickListeners() {
    binding.takePhotoButton.setOnClickListener { onTakePhotoClick(binding, it) }
    binding.closeButton.setOnClickListener { onCloseClick(it) }
    binding.flipCameraButton.setOnClickListener { onFlipCameraClick(it) }
    binding.toggleFlashButton.setOnClickListener { onToggleFlashClick(it) }
    binding.cancelButton.setOnClickListener { onCancelClick(it) }
    binding.confirmButton.setOnClickListener { onConfirmClick(it) }
  }

  private fun onTakePhotoClick(binding: CameraBinding, view: View) {
    // The picture arrives asynchronously in the onPictureTaken listener registered in onCreate.
    binding.cameraView.takePicture()
  }

  private fun onCloseClick(view: View) {
    viewModel.onEvent(CameraEvent.CloseEvent)
  }

  private fun onFlipCameraClick(view: View) {
    viewModel.onEvent(CameraEvent.FlipCameraEvent)
  }

  private fun onToggleFlashClick(view: View) {
    viewModel.onEvent(CameraEvent.ToggleFlashEvent)
  }

  private fun onCancelClick(view: View) {
    viewModel.onEvent(CameraEvent.CancelEvent)
  }

  private fun onConfirmClick(view: View) {
    viewModel.onEvent(CameraEvent.ConfirmEvent)
  }

  private fun showCameraControls() {
    setCameraControlsVisible(true)
    setPreviewControlsVisible(false)
    // Applies the same front/back flash rule as applyCameraState, so returning from preview
    // restores the correct button.
    if (binding.cameraView.facing == CameraFacing.FRONT) {
      binding.toggleFlashButton.visibility = View.GONE
    } else {
      updateFlashButtonVisibility()
    }
  }

  private fun showPreview(uri: Uri?) {
    showPreviewControls()
    binding.previewImageView.setImageURI(uri)
  }

  private fun showPreviewControls() {
    setCameraControlsVisible(false)
    setPreviewControlsVisible(true)
    // The flash toggle has no use in preview, so it is hidden whatever the camera facing.
    binding.toggleFlashButton.visibility = View.GONE
  }

  private fun showCamera() {
    showCameraControls()
    // Clears the preview image so a previous capture is not shown again.
    binding.previewImageView.setImageURI(null)
  }
}
