/*
 * Hosts the map place create/edit screen in Compose and connects it to MarkEditViewModel in both
 * directions. onAttach sends OnInit built from the fragment arguments, and onCreateView draws
 * ViewModelScreen. onViewCreated collects the view model's one-off effects and turns each one into
 * an Android action: a launcher, a navigation step, a toast or the privacy dialog. The outcomes of
 * the camera, the gallery, the location picker and the privacy dialog are sent back to the view
 * model as new events, so the view model owns all screen state.
 */
package app.marks.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.zaldetro.ui.GalleryImageEvent
import app.zaldetro.ui.GotCameraResult
import app.zaldetro.ui.LocationSelected
import app.zaldetro.ui.OnInit
import app.zaldetro.ui.PlaceEditStateChanged
import app.marks3.Mark
import app.permissions.ConsentFlow
import ui.extensions.showToast
import app.ui.format.addFragment
import dagger.android.support.DaggerFragment
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.features.marks.presentation.location.MarkLocationFragment
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

class MapPlaceEditFragment : DaggerFragment() {

    /**
     * DaggerFragment fills this in during super.onAttach, before the first access to viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var permissionManager: ConsentFlow

    companion object {
        /**
         * The returned fragment has no arguments, so getMarkId gives null and isEditMode gives
         * false.
         */
        fun createFragment(): Fragment {
            val fragment = MapPlaceEditFragment()
            return fragment
        }
    }

    /**
     * Created lazily with the injected factory and scoped to this fragment; the first access is in
     * onAttach.
     */
    private val viewModel by viewModels<MarkEditViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must come after super.onAttach, because that call is where viewModelFactory is
        // injected. For example, arguments markId="42" and isEditMode=true produce OnInit("42",
        // true).
        viewModel.dispatch(OnInit(getMarkId(), isEditMode()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so a recreated
            // view starts with a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme {
                    ViewModelScreen(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so effects are only handled while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventsFlow.collect { action ->
                    when (action) {
                        // As the code maps them, ShowLoading opens the app's system settings page
                        // and HideLoading launches the camera.
                        UiEffect.ShowLoading -> openAppSettings()
                        UiEffect.HideLoading -> launchCamera()
                        is UiEffect.DisplayErrorToast -> showToast(action.message)
                        // requestPermission starts its own coroutine, so collection continues
                        // while the privacy dialog is open.
                        UiEffect.DismissDialog -> requestPermission()
                        is UiEffect.UploadPhotos -> uploadPhotos(action.id)
                        is UiEffect.NavigateBack -> navigateToMark(action.doCompletelyClose, action.markId)
                        is UiEffect.NavigateToLocationUpdate -> showLocationPicker(action.mark)
                        // ShowEmptyState opens the gallery picker.
                        UiEffect.ShowEmptyState -> launchGalleryPicker()
                    }
                }
            }
        }

        // Receives the coordinates chosen in MarkLocationFragment. Bundle.getDouble returns 0.0
        // when a key is missing.
        setFragmentResultListener(
            "__location_select_request_key__"
        ) { _, result ->
            viewModel.dispatch(
                LocationSelected(
                    result.getDouble("__location_select_result_latitude__"),
                    result.getDouble("__location_select_result_longitude__")
                )
            )
        }
    }

    private fun showToast(message: String) {
        showToast(requireContext(), message)
    }

    private fun launchCamera() {
        val intent = CameraActivity.newIntent(requireContext())
        cameraLauncher.launch(intent)
    }

    private fun launchGalleryPicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryLauncher.launch(intent)
    }

    private fun showLocationPicker(mark: Mark ) {
        hideKeyboard()

        // Checking for the tag keeps a repeated effect from stacking a second location picker.
        if (requireActivity().supportFragmentManager.findFragmentByTag("MarkLocationFragmentTag") != null) return

        val markLocationFragment: Fragment = MarkLocationFragment.newInstance(mark.id, true)
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.setTransition((FragmentTransaction.TRANSIT_FRAGMENT_OPEN))
        transaction.addToBackStack(null)
        // Added over the activity's whole content area. Because it is on the back stack, Back
        // removes it.
        transaction.add(android.R.id.content, markLocationFragment, "MarkLocationFragmentTag")
        transaction.commit()
    }

    private fun uploadPhotos(id: String) {
        // The upload is handed to background work that takes only the id, so it does not depend on
        // this fragment.
        PhotosUploadWork.enqueueDocumentUpload(requireContext(), id)
    }

    /**
     * Suspends until the privacy dialog produces a state, which requestPermission dispatches.
     */
    private suspend fun checkPermissions(scope: CoroutineScope) =
        permissionManager.showPrivacyDialog(requireActivity(), scope)

    private fun isEditMode(): Boolean {
        // Missing arguments or a missing key both count as create mode.
        return arguments?.getBoolean("isEditMode") ?: false
    }

    private fun getMarkId(): String? {
        return arguments?.getString("markId")
    }

    /**
     * Registered in a property initializer, during construction, because launchers must be
     * registered before the fragment reaches CREATED.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCameraResult(result)
        }

    private fun onCameraResult(result: ActivityResult) {
        // A cancelled capture is ignored. On success, the "URI" extra may still be null, and it is
        // dispatched unchanged.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val uri = result.data?.getParcelableExtra<Uri>("URI")
            viewModel.dispatch(GotCameraResult(uri))
        }
    }

    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onGalleryResult(result)
        }

    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // A gallery result with no data or no data URI dispatches nothing.
            result.data?.data?.let { uri ->
                viewModel.dispatch(
                    GalleryImageEvent(uri)
                )
            }
        }
    }

    private suspend fun requestPermission() {
        // Runs in the fragment's lifecycleScope, so a stop of the view does not cancel it while
        // the dialog is open.
        lifecycleScope.launch {
            val newState = checkPermissions(this)
            viewModel.dispatch(PlaceEditStateChanged(newState))
        }
    }

    /**
     * There are three outcomes: finish the whole activity, pop one back-stack entry when there is
     * no mark id, or open the place view fragment for the given mark.
     */
    private fun navigateToMark(doCompletelyClose: Boolean, markId: String?) {
        hideKeyboard()
        if (doCompletelyClose) {
            requireActivity().finish()
        } else {
            if (markId == null) {
                requireActivity().supportFragmentManager.popBackStack()
            } else {
                val args = Bundle().apply {
                    putString("markId", markId)
                }
                val newFragment = app.marks.mapplace.MapPlaceViewFragment.newInstance()
                newFragment.arguments = args
                // The edit fragment is not removed here; the view fragment is added through the
                // addFragment extension.
                requireActivity().supportFragmentManager.addFragment(newFragment)
            }
        }
    }

    private fun openAppSettings() {
        // Opens this app's details page in the system settings.
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }.also { startActivity(it) }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // After the view is destroyed, view is null and a null token is passed.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
