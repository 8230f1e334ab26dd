/*
 * Wires a BaseActivity to the mark edit view model. It registers result launchers for the camera,
 * gallery and location screens, then collects the model's UiEffect events while the activity is at
 * least STARTED and turns each one into a screen action. Results from those screens go back to the
 * model as dispatched events such as GotCameraResult, GalleryImageEvent and LocationSelected, and
 * a permission check feeds PlaceEditStateChanged. The location step instead opens a fragment in
 * place and forwards moved coordinates from the shared mark view model.
 */
package app.marks.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.zaldetro.ui.GalleryImageEvent
import app.zaldetro.ui.GotCameraResult
import app.zaldetro.ui.LocationSelected
import app.zaldetro.ui.PlaceEditStateChanged
import app.marks3.Mark
import app.permissions.ConsentFlow
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.features.camera.presentation.CameraActivity
import app.ui.format.addFragment
import eu.eldenia.app.mark.location.edit.MarkLocationEditFragment
import eu.eldenia.app.mark.MarkSharedViewModel
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.DataResult
import ui.extensions.showToast as showShortToast

/**
 * Call this before the activity reaches STARTED, for example in onCreate, because
 * registerForActivityResult throws once the lifecycle has passed that point. onCloseEdit receives
 * the mark id carried by NavigateBack.
 */
fun BaseActivity.bindMapPlaceEdit(
    mapPlaceEditViewModel: MarkEditViewModel,
    permissionManager: ConsentFlow,
    onCloseEdit: (markId: String?) -> Unit
) {
    // Each launcher is registered separately so that its callback routes the returned
    // ActivityResult to the matching handler.
    val cameraResultCont = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleCameraResult(mapPlaceEditViewModel, it)
    }

    val resultCont =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleGalleryResult(mapPlaceEditViewModel, it)
        }

    val locationCont =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleLocationResult(mapPlaceEditViewModel, it)
        }

    lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the activity drops below STARTED and restarts
        // it on the next start, so this collector does not handle effects while the activity is
        // stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            mapPlaceEditViewModel.eventsFlow.collect {
                when (it) {
                    UiEffect.DismissDialog -> observePermissionState(mapPlaceEditViewModel, permissionManager)
                    UiEffect.ShowLoading -> openAppDetailsSettings()
                    UiEffect.HideLoading -> startCameraActivity(cameraResultCont)
                    UiEffect.ShowEmptyState -> startImagePicker(resultCont)
                    is UiEffect.NavigateBack -> onCloseEdit(it.markId)
                    is UiEffect.DisplayErrorToast -> showToast(it.message)
                    is UiEffect.NavigateToLocationUpdate -> launchMarkLocation(locationCont, it.mark, mapPlaceEditViewModel)
                    is UiEffect.UploadPhotos -> enqueuePhotosUpload(it.id)
                }
            }
        }
    }
}
/**
 * Launches the check in lifecycleScope instead of waiting on it. The effect collector moves on at
 * once, and the dialog's outcome is still dispatched if the activity stops before the user
 * answers, since that scope is cancelled only on destroy.
 */
private suspend fun BaseActivity.observePermissionState(viewModel: MarkEditViewModel, consentFlow: ConsentFlow) {
    lifecycleScope.launch {
        val result = checkPermissionsNow(consentFlow, this)
        viewModel.dispatch(PlaceEditStateChanged(result))
    }
}

/**
 * When nothing has focus, a fresh View stands in so there is a view to take a window token from.
 */
private fun BaseActivity.hideKeyboard() {
    val view = this.currentFocus ?: View(this)
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Cancelled or failed captures are ignored. On RESULT_OK the image Uri is read from the URI extra
 * and dispatched even when it is null.
 */
private fun handleCameraResult(viewModel: MarkEditViewModel, activityResult: ActivityResult) {
    if (activityResult.resultCode == Activity.RESULT_OK) {
        val imageUri: Uri? = activityResult.data?.getParcelableExtra("URI")
        viewModel.dispatch(GotCameraResult(imageUri))
    }
}

/**
 * Only a successful pick that carries a data Uri reaches the view model; a result without a Uri is
 * dropped silently.
 */
private fun handleGalleryResult(viewModel: MarkEditViewModel, activityResult: ActivityResult) {
    if (activityResult.resultCode == Activity.RESULT_OK) {
        activityResult.data?.data?.let { photoUri ->
            viewModel.dispatch(GalleryImageEvent(photoUri))
        }
    }
}

/**
 * Missing result data or a missing coordinate extra becomes Double.NaN, so a LocationSelected is
 * dispatched on every RESULT_OK, with NaN marking any absent coordinate.
 */
private fun handleLocationResult(viewModel: MarkEditViewModel, activityResult: ActivityResult) {
    if (activityResult.resultCode == Activity.RESULT_OK) {
        viewModel.dispatch(
            LocationSelected(
                activityResult.data?.getDoubleExtra("__location_select_result_latitude__", Double.NaN)
                    ?: Double.NaN,
                activityResult.data?.getDoubleExtra("__location_select_result_longitude__", Double.NaN)
                    ?: Double.NaN
            )
        )
    }
}

private fun BaseActivity.launchMarkLocation(launcher: ActivityResultLauncher<Intent>, mark: Mark, viewModel: MarkEditViewModel) {
    // The keyboard is hidden first so that it does not stay over the location fragment.
    hideKeyboard()
    // The build's location edit, opened as the catch edit opens it (ZaldeTroNavigator). It shows
    // and moves the activity's shared mark; the place that it saves comes back to the edit as the
    // location screen's result would (handleLocationResult).
    val fragment = MarkLocationEditFragment()
    val shared = ViewModelProvider(this)[MarkSharedViewModel::class.java]
    shared.setMark(mark)
    // The fragment is the lifecycle owner of this observer. The inequality check skips the
    // unchanged mark, such as the one just set, so only a real move dispatches new coordinates.
    shared.selectedMark.observe(fragment) { moved ->
        if (moved != null && moved != mark) viewModel.dispatch(LocationSelected(moved.latitude, moved.longitude))
    }
    supportFragmentManager.addFragment(fragment)
}

/**
 * The package scheme with this app's own packageName opens the system details page for this app,
 * where its permissions can be changed.
 */
private fun BaseActivity.openAppDetailsSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.fromParts("package", packageName, null)
    startActivity(intent)
}

/**
 * Suspends until the consent dialog yields its result, which is cast to DataResult for the
 * PlaceEditStateChanged event.
 */
private suspend fun BaseActivity.checkPermissionsNow(
    consentFlow: ConsentFlow,
    scope: CoroutineScope
): DataResult = consentFlow.showPrivacyDialog(this, scope) as DataResult

private fun BaseActivity.showToast(message: String) {
    showShortToast(message)
}

private fun BaseActivity.startCameraActivity(launcher: ActivityResultLauncher<Intent>) {
    val intent = CameraActivity.newIntent(this)
    launcher.launch(intent)
}

/**
 * ACTION_PICK on the external images collection lets the user choose one image. Its content Uri
 * comes back as the result intent's data, which handleGalleryResult reads.
 */
private fun startImagePicker(launcher: ActivityResultLauncher<Intent>) {
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    launcher.launch(intent)
}

/**
 * Enqueues the photo upload for this id through PhotosUploadWork, with the activity as context.
 */
private fun BaseActivity.enqueuePhotosUpload(id: String) {
    PhotosUploadWork.enqueueDocumentUpload(this, id)
}
