/*
 * Drives navigation for the mark edit screen: it opens picker fragments, starts camera, gallery
 * and settings intents and asks for consent, then turns the results back into actions on
 * ZaldeTroEditViewModel. registerZaldeTroListeners wires this up. It registers three
 * activity-result launchers, collects the view model's eventsFlow into a ZaldeTroEffectHandler
 * that calls the *Compat functions here, and listens for four fragment-result keys. Fragment
 * pickers report through those keys. The camera, gallery and location intents report through the
 * launcher callbacks.
 */
package app.zaldetro.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.zaldetro.ui.GalleryImageEvent
import app.zaldetro.ui.GotCameraResult
import app.zaldetro.ui.LocationSelected
import app.zaldetro.ui.OnBaitSelected
import app.zaldetro.ui.OnFishTypeSelected
import app.zaldetro.ui.OnTechniqueSelected
import app.zaldetro.ui.PlaceEditStateChanged
import app.marks3.GeoLocation
import app.marks3.Mark
import app.marks5.FishingBaitsFragment
import app.permissions.ConsentFlow
import app.ui.format.addFragment
import ui.extensions.showToast
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.features.marks.domain.entity.Fish
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.app.mark.location.edit.MarkLocationEditFragment
import eu.eldenia.app.mark.MarkSharedViewModel
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import fishes.FishesFragment
import eu.eldenia.app.mark.zaldetro.edit.lannelix.LanneLixFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.DataResult

object ZaldeTroNavigator {

    /**
     * Hides the soft keyboard before adding FishingBaitsFragment through the fragment manager.
     */
    fun showPickerFragment(activity: BaseActivity) {
        hideKeyboard(activity)
        val fragment = FishingBaitsFragment()
        activity.supportFragmentManager.addFragment(fragment)
    }

    /**
     * The location reaches FishesFragment as "latitude" and "longitude" doubles, and this Bundle
     * replaces any arguments newInstance set.
     */
    fun showLocationPickerFragment(activity: BaseActivity, location: GeoLocation) {
        hideKeyboard(activity)
        val arguments = Bundle().apply {
            putDouble("latitude", location.latitude)
            putDouble("longitude", location.longitude)
        }
        val fragment = FishesFragment.newInstance().apply {
            this.arguments = arguments
        }
        activity.supportFragmentManager.addFragment(fragment)
    }

    fun showSettingsFragment(activity: BaseActivity) {
        hideKeyboard(activity)
        val fragment = LanneLixFragment()
        activity.supportFragmentManager.addFragment(fragment)
    }

    /**
     * Opens MarkLocationEditFragment instead of starting an activity. shareMarkLocation runs
     * first, so the shared view model already holds the mark when the fragment is added.
     */
    fun launchMarkLocation(
        launcher: ActivityResultLauncher<Intent>,
        activity: BaseActivity,
        mark: Mark
    ) {
        hideKeyboard(activity)
        val fragment = MarkLocationEditFragment()
        shareMarkLocation(activity, fragment, mark)
        activity.supportFragmentManager.addFragment(fragment)
    }

    /**
     * Hands [mark] to the location edit through the activity's MarkSharedViewModel, which the edit
     * shows and moves; the place that it saves comes back as the location pick's fragment result.
     */
    fun shareMarkLocation(activity: FragmentActivity, fragment: Fragment, mark: Mark) {
        // Scoped to the activity, so any fragment that asks the activity's ViewModelProvider gets
        // this same instance.
        val shared = ViewModelProvider(activity)[MarkSharedViewModel::class.java]
        shared.setMark(mark)
        // With the fragment as owner, the observer is removed when the fragment is destroyed. A
        // null value or one equal to the given mark publishes nothing. Any other value is sent as
        // a fragment result, which the "__location_select_request_key__" listener in
        // registerZaldeTroListeners turns into LocationSelected.
        shared.selectedMark.observe(fragment) { moved ->
            if (moved != null && moved != mark) activity.supportFragmentManager.setFragmentResult(
                "__location_select_request_key__",
                bundleOf("__location_select_result_latitude__" to moved.latitude, "__location_select_result_longitude__" to moved.longitude)
            )
        }
    }

    /**
     * Opens the system's app details screen for this package, addressed by a "package:" URI built
     * from the activity's package name.
     */
    fun openAppSettings(activity: BaseActivity) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }.also { activity.startActivity(it) }
    }

    /**
     * Shows the ConsentFlow privacy dialog in scope and casts its result to DataResult; a result
     * of any other type throws ClassCastException here.
     */
    suspend fun requestPermission(
        permissionManager: ConsentFlow,
        activity: BaseActivity,
        scope: CoroutineScope
    ): DataResult {
        return permissionManager.showPrivacyDialog(activity, scope) as DataResult
    }

    fun showToast(activity: BaseActivity, message: String) {
        activity.showToast(message)
    }

    /**
     * With the camera launcher from registerZaldeTroListeners, the result arrives in
     * onPhotoCaptured.
     */
    fun launchCamera(activity: BaseActivity, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(CameraActivity.newIntent(activity))
    }

    /**
     * Picks from external-storage images; with the gallery launcher, the chosen URI arrives in
     * onGalleryImagePicked.
     */
    fun launchImagePicker(launcher: ActivityResultLauncher<Intent>) {
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also { galleryIntent ->
            launcher.launch(galleryIntent)
        }
    }

    fun enqueuePhotosUpload(activity: BaseActivity, id: String) {
        PhotosUploadWork.enqueueDocumentUpload(activity, id)
    }

    /**
     * Reached from the Dismiss effect; observeZaldeTroState starts the consent request and does
     * not wait for it.
     */
    suspend fun observeZaldeTroEffects(
        activity: BaseActivity,
        zaldeTroEditViewModel: ZaldeTroEditViewModel,
        permissionManager: ConsentFlow
    ) {
        observeZaldeTroState(activity, zaldeTroEditViewModel, permissionManager)
    }

    /**
     * The *Compat functions forward unchanged to the functions above. ZaldeTroEffectHandler calls
     * them, and observeZaldeTroState calls requestPermissionCompat.
     */
    fun showPickerFragmentCompat(activity: BaseActivity) {
        showPickerFragment(activity)
    }

    fun showLocationPickerCompat(activity: BaseActivity, location: GeoLocation) {
        showLocationPickerFragment(activity, location)
    }

    fun showSettingsCompat(activity: BaseActivity) {
        showSettingsFragment(activity)
    }

    fun launchMarkLocationCompat(
        launcher: ActivityResultLauncher<Intent>,
        activity: BaseActivity,
        mark: Mark
    ) {
        launchMarkLocation(launcher, activity, mark)
    }

    fun openAppSettingsCompat(activity: BaseActivity) {
        openAppSettings(activity)
    }

    suspend fun requestPermissionCompat(
        permissionManager: ConsentFlow,
        activity: BaseActivity,
        scope: CoroutineScope
    ): DataResult {
        return requestPermission(permissionManager, activity, scope)
    }

    fun showToastCompat(activity: BaseActivity, message: String) {
        showToast(activity, message)
    }

    fun launchCameraCompat(activity: BaseActivity, launcher: ActivityResultLauncher<Intent>) {
        launchCamera(activity, launcher)
    }

    fun launchImagePickerCompat(launcher: ActivityResultLauncher<Intent>) {
        launchImagePicker(launcher)
    }

    fun enqueuePhotosUploadCompat(activity: BaseActivity, id: String) {
        enqueuePhotosUpload(activity, id)
    }

    /**
     * Must run while the activity is being created, because registerForActivityResult throws once
     * the activity has reached STARTED. onCloseEdit is handed to the effect handler for
     * NavigateBack.
     */
    fun registerZaldeTroListeners(activity: BaseActivity,
                                  zaldeTroEditViewModel: ZaldeTroEditViewModel,
                                  permissionManager: ConsentFlow,
                                  onCloseEdit: (markId: String?, isEdit: Boolean) -> Unit) {
        val cameraLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onPhotoCaptured(zaldeTroEditViewModel, result)
        }
        val galleryLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onGalleryImagePicked(zaldeTroEditViewModel, result)
        }
        val locationLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLocationResult(zaldeTroEditViewModel, result)
        }
        // repeatOnLifecycle starts collecting at STARTED, cancels when the activity drops below it
        // and restarts on the next start, building a new handler each time.
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                zaldeTroEditViewModel.eventsFlow.collect(
                    ZaldeTroEffectHandler(
                        onCloseEdit = onCloseEdit,
                        activity = activity,
                        zaldeTroEditViewModel = zaldeTroEditViewModel,
                        permissionManager = permissionManager,
                        locationLauncher = locationLauncher,
                        cameraLauncher = cameraLauncher,
                        galleryLauncher = galleryLauncher
                    )
                )
            }
        }
        // With the activity as lifecycle owner, a result set while the activity is below STARTED
        // is held until it starts again.
        activity.supportFragmentManager.setFragmentResultListener(
            "__fish_type_select_request_key__",
            activity
        ) { key, bundle ->
            onFishTypeResult(zaldeTroEditViewModel, key, bundle)
        }
        activity.supportFragmentManager.setFragmentResultListener(
            "__bait_lure_select_request_key__",
            activity
        ) { key, bundle ->
            onBaitResult(zaldeTroEditViewModel, key, bundle)
        }
        activity.supportFragmentManager.setFragmentResultListener(
            "__technique_select_request_key__",
            activity
        ) { key, bundle ->
            onTechniqueResult(zaldeTroEditViewModel, key, bundle)
        }
        // Pairs with shareMarkLocation and reads back its two coordinate keys; a missing key reads
        // as 0.0.
        activity.supportFragmentManager.setFragmentResultListener("__location_select_request_key__", activity) { _, bundle ->
            zaldeTroEditViewModel.launchAction(LocationSelected(bundle.getDouble("__location_select_result_latitude__"), bundle.getDouble("__location_select_result_longitude__")))
        }
    }

    suspend fun observeZaldeTroState(
        activity: BaseActivity,
        zaldeTroEditViewModel: ZaldeTroEditViewModel,
        permissionManager: ConsentFlow
    ) {
        // Runs in a new coroutine of the activity's lifecycleScope, so this returns at once. The
        // request is not cancelled when effect collection stops, only when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            val dataResult = requestPermissionCompat(permissionManager, activity, this)
            // The DataResult is passed on whatever its outcome, and the view model interprets it.
            zaldeTroEditViewModel.launchAction(PlaceEditStateChanged(dataResult))
        }
    }

    private fun hideKeyboard(activity: BaseActivity) {
        activity.apply {
            // If nothing has focus, a new View that is not attached to a window stands in, so the
            // call still has a view to take a token from.
            val view = currentFocus ?: View(this)
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun onPhotoCaptured(zaldeTroEditViewModel: ZaldeTroEditViewModel,
                                activityResult: ActivityResult) {
        // A cancelled capture sends nothing. An OK result without a "URI" extra still sends
        // GotCameraResult with a null URI.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val catchImageUri = activityResult.data?.getParcelableExtra<Uri>("URI")
            zaldeTroEditViewModel.launchAction(GotCameraResult(catchImageUri))
        }
    }

    private fun onGalleryImagePicked(zaldeTroEditViewModel: ZaldeTroEditViewModel,
                                     activityResult: ActivityResult) {
            // Only an OK result that carries a data URI reaches the view model; anything else is
            // dropped.
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.data?.let { imageUri ->
                    zaldeTroEditViewModel.launchAction(GalleryImageEvent(imageUri))
                }
            }
    }

    private fun onLocationResult(zaldeTroEditViewModel: ZaldeTroEditViewModel,
                                 activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            // If the result data or an extra is missing, the coordinate is NaN, and
            // LocationSelected passes it to the view model unchanged.
            val latitude = data?.getDoubleExtra(
                "__location_select_result_latitude__",
                Double.NaN
            ) ?: Double.NaN
            val longitude = data?.getDoubleExtra(
                "__location_select_result_longitude__",
                Double.NaN
            ) ?: Double.NaN
            zaldeTroEditViewModel.launchAction(LocationSelected(latitude, longitude))
        }
    }

    private fun onFishTypeResult(
        zaldeTroEditViewModel: ZaldeTroEditViewModel,
        key: String,
        bundle: Bundle
    ) {
        // The as? cast gives null when the key is absent or holds another type, and that null is
        // still sent as OnFishTypeSelected(null).
        val fishType = bundle.getParcelable<Parcelable>(
            "__fish_type_select_result_key__"
        ) as? Fish
        zaldeTroEditViewModel.launchAction(OnFishTypeSelected(fishType))
    }

    private fun onBaitResult(
        zaldeTroEditViewModel: ZaldeTroEditViewModel,
        key: String,
        bundle: Bundle
    ) {
        // Same pattern as the fish type result, reading a FishingBait from
        // "__bait_lure_select_result_key".
        val baitOrLure = bundle.getParcelable<Parcelable>(
            "__bait_lure_select_result_key"
        ) as? FishingBait
        zaldeTroEditViewModel.launchAction(OnBaitSelected(baitOrLure))
    }

    private fun onTechniqueResult(
        zaldeTroEditViewModel: ZaldeTroEditViewModel,
        key: String,
        bundle: Bundle
    ) {
        // Same pattern; a missing or mismatched value is sent as OnTechniqueSelected(null).
        val technique = bundle.getParcelable<Parcelable>(
            "__technique_select_result_key__"
        ) as? FishingTechnique
        zaldeTroEditViewModel.launchAction(OnTechniqueSelected(technique))
    }
}
