/*
 * Turns each UiEffect from the edit view model into one navigation or UI step by forwarding it to
 * ZaldeTroNavigator. registerZaldeTroListeners builds this handler with the launchers it
 * registered and passes it to collect, so emit runs once per event while the activity is started.
 */
package app.zaldetro.ui2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.zaldetro.ui2.ZaldeTroNavigator.enqueuePhotosUploadCompat
import app.zaldetro.ui2.ZaldeTroNavigator.launchCameraCompat
import app.zaldetro.ui2.ZaldeTroNavigator.launchImagePickerCompat
import app.zaldetro.ui2.ZaldeTroNavigator.launchMarkLocationCompat
import app.zaldetro.ui2.ZaldeTroNavigator.observeZaldeTroEffects
import app.zaldetro.ui2.ZaldeTroNavigator.openAppSettingsCompat
import app.zaldetro.ui2.ZaldeTroNavigator.showLocationPickerCompat
import app.zaldetro.ui2.ZaldeTroNavigator.showPickerFragmentCompat
import app.zaldetro.ui2.ZaldeTroNavigator.showSettingsCompat
import app.zaldetro.ui2.ZaldeTroNavigator.showToastCompat
import app.permissions.ConsentFlow
import eu.eldenia.core.presentation.activity.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class ZaldeTroEffectHandler(
    private val onCloseEdit: (markId: String?, isEdit: Boolean) -> Unit,
    private val activity: BaseActivity,
    private val locationLauncher: ActivityResultLauncher<Intent>,
    private val zaldeTroEditViewModel: ZaldeTroEditViewModel,
    private val permissionManager: ConsentFlow,
    private val cameraLauncher: ActivityResultLauncher<Intent>,
    private val galleryLauncher: ActivityResultLauncher<Intent>
) : FlowCollector<UiEffect> {

    /**
     * Collection waits for this call to return before delivering the next effect, so effects are
     * handled one at a time in emitted order.
     */
    override suspend fun emit(value: UiEffect) {
        return handleEffect(value)
    }

    private suspend fun handleEffect(effect: UiEffect) {
        // NavigateToTypeOfFish opens the fish list at effect.location, Cancel opens the bait
        // picker and Refresh opens LanneLixFragment.
        when (effect) {
            is UiEffect.NavigateBack -> onCloseEdit.invoke(effect.markId, effect.isMarkSaved)
            is UiEffect.NavigateToTypeOfFish -> showLocationPickerCompat(activity, effect.location)
            is UiEffect.Cancel -> showPickerFragmentCompat(activity)
            is UiEffect.Refresh -> showSettingsCompat(activity)
            is UiEffect.NavigateToLocationUpdate -> launchMarkLocationCompat(locationLauncher, activity, effect.mark)
            // Dismiss starts the consent dialog in the activity's lifecycleScope, so this returns
            // before the user answers; the answer comes back to the view model as
            // PlaceEditStateChanged.
            UiEffect.Dismiss -> observeZaldeTroEffects(activity, zaldeTroEditViewModel, permissionManager)
            // The camera and gallery results return through the launchers' callbacks, not here.
            UiEffect.Confirm -> launchCameraCompat(activity, cameraLauncher)
            UiEffect.Undo -> launchImagePickerCompat(galleryLauncher)
            UiEffect.Retry -> openAppSettingsCompat(activity)
            is UiEffect.UploadPhotos -> enqueuePhotosUploadCompat(activity, effect.id)
            is UiEffect.DisplayErrorToast -> showToastCompat(activity, effect.message)
        }
    }
}
