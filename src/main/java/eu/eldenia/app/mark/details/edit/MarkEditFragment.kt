/*
 * Drives the screen that creates or edits a map mark: user input goes to MarkEditViewModel, and
 * the view model's observed streams come back as screen updates, dialogs, navigation and photo
 * uploads. onActivityCreated sets up the type selector, observers, click listeners and gallery
 * adapter, and only then calls load. MarkSharedViewModel passes the Mark to the location-edit
 * screen and back again. Photos arrive from the camera screen or the image picker through
 * onActivityResult and are handed to the view model, which then posts any upload request.
 */
package eu.eldenia.app.mark.details.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RadioGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.features.ReturnMode
import com.caldetia.peko.PermissionResult
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.rallevia.ui.MapView
import eu.eldenia.app.dialog.CameraDeniedDialog
import eu.eldenia.app.dialog.ConfirmDialog
import eu.eldenia.app.dialog.DeleteMarkDialog
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.app.databinding.FragmentMarkEditBinding
import eu.eldenia.app.mark.GalleryItemDecoration
import eu.eldenia.app.mark.MarkDetailData.PlaceDetails
import eu.eldenia.app.mark.MarkSharedViewModel
import app.marks3.Mark
import eu.eldenia.features.marks.domain.entity.MapMark.PlaceType as PlaceMarkType
import eu.eldenia.app.mark.dialog.AddPhotoDialog
import eu.eldenia.app.mark.gallery.GalleryAdapter
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import eu.eldenia.app.modules.common.ui.toast.ToastHelper
import eu.eldenia.app.utils.permission.PermissionManager
import app.fragment.BaseFragment
import eu.eldenia.core.utils.FragmentViewBindings
import eu.eldenia.fishdeeper.R
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MarkEditFragment : BaseFragment() {

    override val layoutRes = R.layout.fragment_mark_edit

    /**
     * Bound lazily from the fragment's root view, so it can be read only while a view exists.
     */
    private val binding by FragmentViewBindings.viewBinding(this) {
        FragmentMarkEditBinding.bind(it)
    }

    @Inject
    lateinit var viewModel: MarkEditViewModel

    @Inject
    lateinit var mapView: MapView

    @Inject
    lateinit var sharedViewModel: MarkSharedViewModel

    @Inject
    lateinit var permissionManager: PermissionManager

    /**
     * Assigned in setupGalleryRecycler. Every path that reads it, such as the photosChanged
     * observer, needs that setup to have run first.
     */
    private lateinit var adapter: GalleryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupSelectTypeLayout()
        observeViewModel()
        setupClickListeners()
        setupGalleryRecycler()
        // A missing isEditMode argument means false, and a missing markId is passed on as null.
        // load runs last so that anything it emits reaches observers that are already registered
        // and an adapter that already exists.
        viewModel.load(arguments?.getString("markId"), arguments?.getBoolean("isEditMode") ?: false)
    }

    private fun setupSelectTypeLayout() {
        // The radio group's width is known only after the first layout pass, so the split is
        // deferred until then.
        binding.selectTypeLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before resizing, because setSelectTypeWidth calls requestLayout and
                // would otherwise fire this listener again on every pass.
                binding.selectTypeLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Splits the width evenly among the buttons: a 700 px group with 7 buttons gives
                // each one 100 px.
                setSelectTypeWidth(binding.selectTypeLayout.width / binding.selectTypeLayout.childCount)
            }
        })
    }

    private fun observeViewModel() {
        observe(viewModel.placeDetails, ::showMarkDetails)
        observe(viewModel.galleryItems, ::setAdapterItems)
        // observeNullable is used for events that carry no data, where only the arrival matters.
        observeNullable(viewModel.photosChanged) { adapter.refresh() }
        observe(viewModel.datePick, ::showDatePickDialog)
        observe(viewModel.timePick, ::showTimePickDialog)
        observe(viewModel.errorMessage, ::showErrorMessage)
        observeNullable(viewModel.deleteMarkRequest) { showDeleteMarkDialog() }
        observeNullable(viewModel.removePlaceRequest) { showRemovePlaceDialog() }
        observe(viewModel.deletePhotoRequest, ::showDeletePhotoDialog)
        observe(viewModel.dateText, ::updateDate)
        observe(viewModel.timeText, ::updateTime)
        observe(viewModel.navigateToLocation, ::navigateToUpdateLocationFragment)
        observe(viewModel.closeView, ::closeView)
        // A null path is ignored, so only a real path queues an upload.
        observeNullable(viewModel.uploadPhotoRequest) {
            if (it != null) startPhotoUpload(it)
        }
        observeNullable(viewModel.openCameraRequest) { openCamera() }
        observeNullable(viewModel.cameraDeniedRequest) { showCameraDeniedDialog() }
        observeSharedMark()
    }

    private fun observeSharedMark() {
        // Receives the Mark set by navigateToUpdateLocationFragment once the location screen has
        // changed it. A null value leaves the view model untouched.
        observeNullable(sharedViewModel.mark) { mark ->
            mark?.let { viewModel.setMark(it) }
        }
    }

    private fun setupGalleryRecycler() {
        val spacing = resources.getDimension(R.dimen.mark_photo_gallery_item_margin).toInt()
        // The adapter receives the injected mapView and three callbacks, so map taps, add-photo
        // taps and photo removals all end up in this fragment.
        adapter = GalleryAdapter(
            mapView,
            ::onMapClicked,
            ::onAddPhoto,
            ::onRemovePhotoSelected
        )
        binding.galleryRecyclerView.addItemDecoration(GalleryItemDecoration(spacing))
        binding.galleryRecyclerView.layoutManager = object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {
            // Worked example: a row 1000 px wide and spacing 10 gives (1000 - 3 * 10) / 4 = 242 px
            // per item, whatever the item count. Returning true accepts every params object, so
            // each child gets resized here.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                // Four square items share the row width minus the gaps between them
                lp?.width = (this.width - (spacing * 3)) / 4
                // Height is copied from the width just set, which keeps every item square.
                lp?.let { it.height = it.width }
                return true
            }
        }
        binding.galleryRecyclerView.adapter = adapter
    }

    private fun setAdapterItems(items: List<GalleryPhotoItem>) = adapter.setItems(items)

    private fun onMapClicked() = viewModel.onMapPressed()

    /**
     * The camera option does not open the camera directly. It asks for permission in a coroutine
     * and hands the result to the view model, and the fragment then reacts to openCameraRequest or
     * cameraDeniedRequest.
     */
    private fun onAddPhoto() {
        val dialog = AddPhotoDialog(requireContext(), title = R.string.marks_button_add_photo)
        dialog.setCameraAction {
            lifecycleScope.launch {
                // Inside launch, this is the coroutine's own scope, and it is passed on to the
                // permission manager.
                val cameraPermission = requestPermissions(this)
                viewModel.onPermissionResult(cameraPermission)
            }
        }
        dialog.setGalleryAction { openGallery() }
        dialog.setCancelAction {}
        dialog.create().show()
    }

    private fun showCameraDeniedDialog() {
        val dialog = CameraDeniedDialog(requireContext(), title = R.string.marks_title_camera_denied)
        // Opens the system details page for this app's own package, where the user can grant the
        // camera permission by hand.
        dialog.setSettingsAction {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(intent)
        }
        dialog.setDismissAction {}
        dialog.create().show()
    }

    private fun openCamera() {
        // The request code 512 must match the check in onActivityResult, or the captured photo is
        // never read.
        startActivityForResult(CameraActivity.newIntent(requireContext()), 512)
    }

    private fun openGallery() {
        ImagePicker.create(this)
            .returnMode(ReturnMode.GALLERY_ONLY)
            .a(getString(R.string.marks_title_select_a_photo))
            .b(getString(R.string.marks_title_select_a_photo))
            .b(R.style.Theme_ImagePicker)
            .a(-1)
            .b()
            .b(false)
            .a(false)
            .a()
    }

    /**
     * Only records which photo was picked. Removal happens after the user confirms the dialog that
     * the view model requests through deletePhotoRequest.
     */
    private fun onRemovePhotoSelected(path: String) = viewModel.selectPhotoToRemove(path)

    private fun showDeleteMarkDialog() {
        val deleteMarkDialog = DeleteMarkDialog(requireContext())
        deleteMarkDialog.setCancelAction {}
        deleteMarkDialog.setConfirmAction { viewModel.onDeleteMarkConfirmed() }
        deleteMarkDialog.create().show()
    }

    private fun showDeletePhotoDialog(path: String) {
        val dialog = ConfirmDialog(requireContext(), title = R.string.marks_title_confirm_to_remove_photo)
        dialog.setConfirmAction { viewModel.removePhoto(path) }
        dialog.setCancelAction {}
        dialog.create().show()
    }

    private fun showRemovePlaceDialog() {
        val dialog = ConfirmDialog(requireContext(), title = R.string.marks_title_remove_place)
        dialog.setConfirmAction { viewModel.onRemovePlaceConfirmed() }
        dialog.setCancelAction {}
        dialog.create().show()
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { viewModel.onBackPressed() }
        binding.saveButton.setOnClickListener { viewModel.onSavePressed() }
        binding.confirmButton.setOnClickListener { viewModel.onConfirmPressed() }
        binding.dateInput.setOnClickListener { viewModel.onDatePressed() }
        binding.timeInput.setOnClickListener { viewModel.onTimePressed() }
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            // Also fires when showMarkDetails fills the field, so loaded text is echoed back to
            // the view model.
            override fun afterTextChanged(s: Editable?) = viewModel.setMarkName(s?.toString())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = viewModel.setDescription(s?.toString())
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Fires for user taps and also when setTypeChecked checks a button from code.
        binding.selectTypeLayout.setOnCheckedChangeListener(::onTypeChecked)
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // While it exists and is enabled, the system back press goes to the view model in the same
        // way as the back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackPressed()
        })
    }

    private fun onTypeChecked(group: RadioGroup?, checkedId: Int) {
        // Any id not listed, including the -1 a cleared group reports, falls back to Place.
        val type = when (checkedId) {
            R.id.campingType -> PlaceMarkType.Camping
            R.id.dockType -> PlaceMarkType.Dock
            R.id.fishingSpotType -> PlaceMarkType.FishingSpot
            R.id.parkingType -> PlaceMarkType.Parking
            R.id.placeType -> PlaceMarkType.Place
            R.id.shopType -> PlaceMarkType.Shop
            R.id.warningType -> PlaceMarkType.Warning
            else -> PlaceMarkType.Place
        }
        viewModel.setType(type)
    }

    private fun setSelectTypeWidth(width: Int) {
        // Each button's params width is set directly, and requestLayout is then called so the new
        // width takes effect.
        binding.selectTypeLayout.children.forEach {
            val params = it.layoutParams
            params.width = width
            it.requestLayout()
        }
    }

    private fun showMarkDetails(details: PlaceDetails) {
        // Checking the button fires onTypeChecked, so the loaded type is written back to the view
        // model through setType.
        setTypeChecked(details.type)
        binding.nameInput.setText(details.name)
        binding.descriptionInput.setText(details.description)
    }

    private fun setTypeChecked(type: PlaceMarkType) {
        // The branches cover every PlaceMarkType subtype, so adding a subtype breaks this when
        // until a button is mapped to it.
        val target = when (type) {
            is PlaceMarkType.Place -> binding.placeType
            is PlaceMarkType.FishingSpot -> binding.fishingSpotType
            is PlaceMarkType.Warning -> binding.warningType
            is PlaceMarkType.Dock -> binding.dockType
            is PlaceMarkType.Camping -> binding.campingType
            is PlaceMarkType.Parking -> binding.parkingType
            is PlaceMarkType.Shop -> binding.shopType
        }
        // Enabled before it is checked, so the loaded type is shown on a usable button.
        target.isEnabled = true
        target.isChecked = true
    }

    private fun showDatePickDialog(data: DatePickUpData) {
        val dialog = DatePickerDialog.newInstance(
            { _, year, month, day -> onDateSet(year, month, day) },
            data.year,
            data.month,
            data.day
        )
        // Limits the picker to today and earlier, so no future date can be chosen.
        dialog.setMaxDate(Calendar.getInstance())
        dialog.setVersion(DatePickerDialog.Version.VERSION_2)
        dialog.setAccentColor(ContextCompat.getColor(requireContext(), R.color.notificationBackground))
        // The tag names this dialog within parentFragmentManager.
        dialog.show(parentFragmentManager, "MarkDatePicker")
    }

    private fun onDateSet(year: Int, month: Int, day: Int) = viewModel.setDate(year, month, day)

    private fun showTimePickDialog(data: TimePickUpData) {
        val dialog = TimePickerDialog.newInstance(
            { _, hour, minute, _ -> onTimeSet(hour, minute) },
            data.hour,
            data.minute,
            true
        )
        dialog.setVersion(TimePickerDialog.Version.VERSION_2)
        dialog.setAccentColor(ContextCompat.getColor(requireContext(), R.color.notificationBackground))
        dialog.show(parentFragmentManager, "MarkTimePicker")
    }

    private fun onTimeSet(hour: Int, minute: Int) = viewModel.setTime(hour, minute)

    private fun updateDate(time: String) = binding.dateInput.setText(time)

    private fun updateTime(time: String) = binding.timeInput.setText(time)

    private fun navigateToUpdateLocationFragment(mark: Mark) {
        // Stores the mark where the location screen can read it. observeSharedMark picks up the
        // changed mark when that screen returns.
        sharedViewModel.setMark(mark)
        // Detaching the adapter makes the RecyclerView release its item views before the screen is
        // left.
        binding.galleryRecyclerView.adapter = null
        findNavController().navigate(R.id.editMarkLocationFragment)
    }

    /**
     * Queues one background upload job per path through PhotosUploadWork.
     */
    private fun startPhotoUpload(path: String) = PhotosUploadWork.enqueueDocumentUpload(requireContext(), path)

    private fun closeView(closeActivity: Boolean) {
        binding.galleryRecyclerView.adapter = null
        // true finishes the whole hosting activity, while false only pops this screen off the
        // navigation back stack.
        if (closeActivity) {
            requireActivity().finish()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Suspends until the permission manager returns a PermissionResult, using the caller's
     * coroutine scope.
     */
    private suspend fun requestPermissions(scope: CoroutineScope): PermissionResult = permissionManager.requestPermission(requireActivity(), scope)

    private fun showErrorMessage(message: String) = ToastHelper.show(requireContext(), message)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The image picker's result is checked first and returns early, so it is never read as a
        // camera result.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // The uri is null when the picker returns no image, and the view model receives that
            // null.
            viewModel.onGalleryImage(ImagePicker.getFirstImageOrNull(data)?.uri)
            return
        }
        // Cancelled or failed camera results are dropped, and only request code 512 from
        // openCamera is read.
        if (resultCode == Activity.RESULT_OK && requestCode == 512) {
            // The camera screen returns its image under the URI extra. A missing extra or missing
            // data gives null.
            val result = data?.getParcelableExtra<Uri>("URI")
            viewModel.onCameraImage(result)
        }
    }
}
