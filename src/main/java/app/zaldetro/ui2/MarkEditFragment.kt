/*
 * Hosts a Compose edit screen for a fishing mark and turns the view model's one-shot effects into
 * navigation, permission dialogs, camera and gallery launches, settings, and photo upload work.
 * The view model receives an init action on attach, built from the fragment arguments. The Compose
 * route renders from the same view model, and effects are collected only while the view is at
 * least STARTED. Results return to the view model as actions: activity results from the camera and
 * gallery launchers, and fragment results from the fish, bait, technique and location pickers
 * under fixed request keys.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.marks5.FishingBaitsFragment
import eu.eldenia.app.mark.zaldetro.ZaldeTroReviewFragment
import app.zaldetro.ui.GalleryImageEvent
import app.zaldetro.ui.GotCameraResult
import app.zaldetro.ui.LocationSelected
import app.zaldetro.ui.OnBaitSelected
import app.zaldetro.ui.OnFishTypeSelected
import app.zaldetro.ui.OnInit
import app.zaldetro.ui.OnTechniqueSelected
import app.zaldetro.ui.PlaceEditStateChanged
import dagger.android.support.DaggerFragment
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.features.marks.domain.entity.Fish
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.app.mark.location.edit.MarkLocationEditFragment
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import ui.extensions.showToast
import fishes.FishesFragment
import eu.eldenia.app.mark.zaldetro.edit.lannelix.LanneLixFragment
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.marks3.GeoLocation
import app.marks3.Mark
import app.ui.format.addFragment
import app.permissions.ConsentFlow
import runtime.DataResult
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class MarkEditFragment : DaggerFragment() {

    /**
     * Read from the arguments on every access, so it is null when there are no arguments or no
     * "markId" entry, and OnInit receives that null.
     */
    private val markId get() = arguments?.getString("markId")
    /**
     * Falls back to false both when the arguments are missing and, through getBoolean's default,
     * when the key is absent.
     */
    private val isEditMode get() = arguments?.getBoolean("isEditMode") ?: false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionManager: ConsentFlow

    private val viewModel by viewModels<ZaldeTroEditViewModel> { viewModelFactory }

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the fragment is created. Only RESULT_OK is handled, and a missing "URI" extra still
     * reaches the view model as a null uri.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        when {
            result.resultCode == Activity.RESULT_OK -> {
                val intent = result.data
                val uri: Uri? = intent?.getParcelableExtra("URI")
                viewModel.launchAction(GotCameraResult(uri))
            }
        }
    }

    /**
     * A successful pick without a data uri sends nothing, so the view model never learns of that
     * result.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            intent?.data?.let { uri ->
                viewModel.launchAction(GalleryImageEvent(uri))
            }
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // DaggerFragment injects during super.onAttach, so viewModelFactory is set only after that
        // call. This is why the viewModels lookup comes after it. OnInit is sent before any view
        // exists and again on every new attach.
        viewModel.launchAction(OnInit(markId, isEditMode))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ZaldeTroEditRoute(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts from scratch
            // once it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each effect maps to exactly one fragment method below, for example Refresh opens
                // the bait picker and Retry opens this app's settings page.
                viewModel.eventsFlow.collect { event ->
                    when (event) {
                        is UiEffect.NavigateBack -> {
                            navigateAfterSave(event.doCompletelyClose, event.markId, event.isMarkSaved)
                        }
                        is UiEffect.NavigateToTypeOfFish -> openMapPicker(event.location)
                        is UiEffect.DisplayErrorToast -> showToast(event.message)
                        is UiEffect.Cancel -> {
                            openZaldeTro()
                        }
                        is UiEffect.Refresh -> {
                            openBaitSelection()
                        }
                        is UiEffect.NavigateToLocationUpdate -> {
                            openLocationEditor(event.mark)
                        }
                        UiEffect.Dismiss -> {
                            // The permission flow runs in its own coroutine, so this returns at
                            // once and effects keep being handled while the dialog is showing.
                            startPermissionRequest()
                        }
                        UiEffect.Confirm -> {
                            launchCamera()
                        }
                        UiEffect.Undo -> {
                            pickImage()
                        }
                        UiEffect.Retry -> {
                            openAppSettings()
                        }
                        is UiEffect.UploadPhotos -> {
                            startPhotoUpload(event.id)
                        }
                    }
                }
            }
        }

        // The listeners live as long as this fragment, so each new instance, a recreated one too,
        // registers them; registering a key again replaces its listener.
        setFragmentResultListener("__fish_type_select_request_key__") { _, bundle: Bundle ->
            val selectedFish = bundle.getParcelable<Parcelable>("__fish_type_select_result_key__") as? Fish
            // The as? cast yields null when the entry is missing or holds another Parcelable type,
            // and that null is forwarded as the selection.
            viewModel.launchAction(OnFishTypeSelected(selectedFish))
        }

        setFragmentResultListener("__bait_lure_select_request_key__") { _, bundle: Bundle ->
            val selectedBait = bundle.getParcelable<Parcelable>("__bait_lure_select_result_key") as? FishingBait
            viewModel.launchAction(OnBaitSelected(selectedBait))
        }

        setFragmentResultListener("__technique_select_request_key__") { _, bundle: Bundle ->
            val selectedTechnique = bundle.getParcelable<Parcelable>("__technique_select_result_key__") as? FishingTechnique
            viewModel.launchAction(OnTechniqueSelected(selectedTechnique))
        }

        setFragmentResultListener("__location_select_request_key__") { _, bundle: Bundle ->
            val latitude = bundle.getDouble("__location_select_result_latitude__")
            val longitude = bundle.getDouble("__location_select_result_longitude__")
            viewModel.launchAction(LocationSelected(latitude, longitude))
        }
    }

    /**
     * The order of the cases matters. A full close wins even when an id is present. A null id just
     * pops one back stack entry. Otherwise the review screen opens with the id and the saved flag.
     */
    private fun navigateAfterSave(doCompletelyClose: Boolean, markId: String?, isMarkSaved: Boolean) {
        hideKeyboard()
        when {
            doCompletelyClose -> requireActivity().finish()
            markId == null -> requireActivity().supportFragmentManager.popBackStack()
            else -> {
                val bundle = Bundle().apply {
                    putString("markId", markId)
                    putBoolean("isMarkEditSaved", isMarkSaved)
                }
                val fragment = ZaldeTroReviewFragment()
                fragment.arguments = bundle
                requireActivity().supportFragmentManager.addFragment(
                    fragment = fragment
                )
            }
        }
    }

    /**
     * The coroutine scope it receives is the one launched in startPermissionRequest, which ties
     * the dialog's work to this fragment's lifecycleScope.
     */
    private suspend fun requestPermissions(scope: CoroutineScope) =
        permissionManager.showPrivacyDialog(requireActivity(), scope)

    private suspend fun startPermissionRequest() {
        lifecycleScope.launch {
            requestPermissions(this).run {
                // Whatever the privacy dialog returns is cast to DataResult and passed to the view
                // model as a PlaceEditStateChanged action.
                viewModel.launchAction(PlaceEditStateChanged(this as DataResult))
            }
        }
    }

    /**
     * Despite the name, this opens FishingBaitsFragment in response to the Cancel effect.
     */
    private fun openZaldeTro() {
        hideKeyboard()
        val fragment = FishingBaitsFragment()
        requireActivity().supportFragmentManager.addFragment(
            fragment = fragment
        )
    }

    /**
     * The map location travels to FishesFragment as plain "latitude" and "longitude" doubles in
     * its arguments.
     */
    private fun openMapPicker(location: GeoLocation) {
        hideKeyboard()
        val bundle = Bundle().apply {
            putDouble("latitude", location.latitude)
            putDouble("longitude", location.longitude)
        }
        val fragment = FishesFragment.newInstance()
        fragment.arguments = bundle
        requireActivity().supportFragmentManager.addFragment(
            fragment = fragment
        )
    }

    private fun openBaitSelection() {
        hideKeyboard()
        val fragment = LanneLixFragment()
        requireActivity().supportFragmentManager.addFragment(
            fragment = fragment
        )
    }

    private fun openLocationEditor(mark: Mark) {
        hideKeyboard()
        val markLocationFragment = requireActivity().supportFragmentManager.findFragmentByTag(
            "MarkLocationFragmentTag"
        )

        // A location editor already registered under the tag means one is open, so a repeated
        // effect does not stack a second copy.
        if (markLocationFragment != null) {
            return
        }

        val fragment = MarkLocationEditFragment()
        // Its saved place reaches this edit's location result listener below.
        ZaldeTroNavigator.shareMarkLocation(requireActivity(), fragment, mark)

        // Adding over android.R.id.content with a back stack entry lets Back remove the editor and
        // return to this screen.
        requireActivity().supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(null)
            add(android.R.id.content, fragment, "MarkLocationFragmentTag")
        }.commit()
    }

    private fun openAppSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package" scheme URI with this app's package name makes settings open this app's
            // detail page rather than a general list.
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }.run { startActivity(this) }
    }

    private fun showToast(message: String) {
        // Inside apply the Context is the innermost receiver, so this call resolves to the
        // imported Context extension rather than calling this method again.
        requireContext().apply { showToast(message) }
    }

    private fun launchCamera() {
        val intent = CameraActivity.newIntent(requireContext())
        cameraLauncher.launch(intent)
    }

    private fun pickImage() {
        // The pick targets external image media, and galleryLauncher delivers the chosen uri back.
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryLauncher.launch(pickIntent)
    }

    private fun startPhotoUpload(id: String) {
        requireContext().let {
            // The upload is enqueued for the given id and is not tied to this fragment's
            // lifecycle.
            PhotosUploadWork.enqueueDocumentUpload(it, id)
        }
    }

    companion object {
        /**
         * No arguments are set here, so the instance starts with a null markId and isEditMode
         * false.
         */
        fun newInstance() = MarkEditFragment()
    }
}
