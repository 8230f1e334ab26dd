/*
 * Runs the screen that edits one catch record: text fields, date and time pickers, a photo gallery
 * and links to the location, fish and technique screens. The fragment holds no form state of its
 * own; every user action is forwarded to ZaldeTroEditViewModel, which answers through observed
 * streams that fill fields, open dialogs, navigate or start photo uploads. onActivityCreated must
 * register observers, listeners and the gallery before calling load. MarkSharedViewModel carries
 * the mark to the screens opened from here, and the chosen mark and fish come back through it or
 * as a fragment result. Camera and gallery photos return through onActivityResult.
 */
package eu.eldenia.app.mark.zaldetro.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.features.ReturnMode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.caldetia.peko.PermissionResult
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.rallevia.ui.MapView
import eu.eldenia.app.dialog.ConfirmDialog
import eu.eldenia.app.dialog.DiscardDialog
import eu.eldenia.app.dialog.CameraDeniedDialog
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.features.marks.domain.entity.Fish
import eu.eldenia.app.mark.GalleryItemDecoration
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.mark.MarkSharedViewModel
import app.marks3.Mark
import eu.eldenia.app.mark.dialog.AddPhotoDialog
import eu.eldenia.app.mark.details.edit.DatePickUpData
import eu.eldenia.app.mark.details.edit.LengthInputFilter
import eu.eldenia.app.mark.details.edit.TimePickUpData
import eu.eldenia.app.mark.details.edit.WeightInputFilter
import eu.eldenia.app.mark.gallery.GalleryAdapter
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork
import eu.eldenia.app.modules.common.ui.toast.ToastHelper
import eu.eldenia.app.utils.permission.PermissionManager
import app.fragment.BaseFragment
import eu.eldenia.fishdeeper.R
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only wires views to the view model: user actions go out through its on* methods, and observed
 * values come back into views and dialogs.
 */
class ZaldeTroEditFragment : BaseFragment() {

    /**
     * Before opening the location, fish or technique screen, the current mark is stored here with
     * selectMark; its mark stream is read back in observeSharedViewModel.
     */
    @Inject
    lateinit var sharedViewModel: MarkSharedViewModel

    /**
     * Used here only as an argument to GalleryAdapter.
     */
    @Inject
    lateinit var mapView: MapView

    @Inject
    lateinit var permissionManager: PermissionManager
    @Inject
    lateinit var viewModel: ZaldeTroEditViewModel

    override val layoutRes = R.layout.catch_log_edit_fragment

    /**
     * Assigned in setupRecyclerView. The photos and adapterRefresh observers use it, so it must be
     * set before either stream delivers a value.
     */
    private lateinit var adapter: GalleryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
    }

    /**
     * markId may be null, and isEditMode is false when there are no arguments; both go to load
     * unchanged. load runs last so its first values reach observers and a gallery that already
     * exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeViewModel()
        setupListeners()
        setupRecyclerView()

        val markId = arguments?.getString("markId")
        val isEditMode = arguments?.getBoolean("isEditMode") ?: false

        viewModel.load(markId, isEditMode)
    }

    /**
     * Each stream maps to one UI method. observeNullable is used for event streams whose value is
     * ignored or may be null; uploadPhotoRequest drops null paths.
     */
    private fun observeViewModel() = with(viewModel) {
        observe(zaldeTroDetails, ::showZaldeTroDetails)
        observe(photos, ::setAdapterItems)
        observeNullable(adapterRefresh) { adapter.refresh() }
        observe(dateText, ::updateDate)
        observe(timeText, ::updateTime)
        observe(errorMessage, ::showErrorMessage)
        observe(datePick, ::showDatePickDialog)
        observe(timePick, ::showTimePickDialog)
        observeNullable(removeCatchRequest) { showRemoveCatchDialog() }
        observe(deletePhotoRequest, ::showDeletePhotoDialog)
        observeNullable(discardRequest) { showDiscardDialog() }
        observe(editLocationRequest, ::navigateToUpdateLocationFragment)
        observe(fishesRequest, ::navigateToFishFragment)
        observe(techniquesRequest, ::navigateToTechniquesFragment)
        observe(lengthHint, ::setLengthHint)
        observe(weightHint, ::setWeightHint)
        observe(fishLabel, ::setFishLabel)
        observe(closeRequest, ::closeView)
        observeNullable(uploadPhotoRequest) { if (it != null) uploadPhoto(it) }
        observeNullable(openCameraRequest) { openCamera() }
        observeNullable(cameraPermissionRequest) { showCameraPermissionDialog() }
        observeSharedViewModel()
    }

    /**
     * A mark from the shared view model is forwarded only when non-null. A fragment result whose
     * value is not a Fish is dropped without calling onFishChosen.
     */
    private fun observeSharedViewModel() = with(sharedViewModel) {
        observeNullable(mark) { if (it != null) viewModel.onMarkChosen(it) }
        // The fish search (FishesFragment) hands the picked fish back as a fragment result.
        setFragmentResultListener("__fish_type_select_request_key__") { _, bundle ->
            (bundle.getParcelable<Parcelable>("__fish_type_select_result_key__") as? Fish)?.let(viewModel::onFishChosen)
        }
    }

    /**
     * The view model's hint is put into the marks_title_length format string, so the label holds
     * both the title and that hint.
     */
    private fun setLengthHint(hint: String) {
        requireView().requireViewById<TextInputLayout>(R.id.catch_log_length_hint).hint =
            getString(R.string.marks_title_length, hint)
    }

    /**
     * Same as setLengthHint, using the weight layout and the marks_title_weight format.
     */
    private fun setWeightHint(hint: String) {
        requireView().requireViewById<TextInputLayout>(R.id.catch_log_weight_hint).hint =
            getString(R.string.marks_title_weight, hint)
    }

    /**
     * catch_log_fish_hint also opens fish selection on click, so this field shows the chosen fish
     * label rather than being typed into.
     */
    private fun setFishLabel(fishLabel: String) {
        requireView().requireViewById<TextInputEditText>(R.id.catch_log_fish_hint).setText(fishLabel)
    }

    private fun setupRecyclerView() {
        // The dimension is cut to whole pixels; the same value sets the item decoration's gaps and
        // the square item size below.
        val margin = resources.getDimension(R.dimen.mark_photo_gallery_item_margin).toInt()

        // The three callbacks lead to map click, add photo and remove photo; removal passes the
        // photo path to the view model and waits for its confirmation request.
        adapter = GalleryAdapter(
            mapView,
            { onMapClicked() },
            { onAddPhoto() },
            { onRemovePhotoSelected(it) }
        )

        requireView().requireViewById<RecyclerView>(R.id.catch_log_edit_rv)
            .addItemDecoration(GalleryItemDecoration(margin))

        val layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
            // Sizes every item as a square, a quarter of the width minus the gaps
            override fun checkLayoutParams(params: RecyclerView.LayoutParams?): Boolean {
                // checkLayoutParams is used here to size each item as it is laid out: params is
                // changed in place and true accepts it. With width 1080 and margin 8,
                // (1080 - 3 * 8) / 4 = 264, so each item is 264 by 264 whatever the item count.
                if (params != null) {
                    val availableWidth = width
                    // Only the three gaps between four items are subtracted, so four items fit
                    // across and the rest scroll horizontally.
                    val itemMargins = 3 * margin
                    params.width = (availableWidth - itemMargins) / 4
                    params.height = params.width
                }
                return true
            }
        }
        // Horizontal, not reversed; the anonymous manager above replaces any manager set in the
        // layout.
        requireView().requireViewById<RecyclerView>(R.id.catch_log_edit_rv).layoutManager = layoutManager

        requireView().requireViewById<RecyclerView>(R.id.catch_log_edit_rv).adapter = adapter
    }

    private fun setAdapterItems(items: List<GalleryPhotoItem>) {
        adapter.setItems(items)
    }

    /**
     * The camera choice asks for permission in a coroutine tied to the fragment lifecycle and
     * gives the result to the view model. What follows arrives only through the openCameraRequest
     * or cameraPermissionRequest streams. The gallery choice opens the image picker, whose result
     * comes back in onActivityResult.
     */
    private fun onAddPhoto() {
        val dialog = AddPhotoDialog(requireContext(), R.string.marks_button_add_photo)
        dialog.setCameraAction {
            lifecycleScope.launch { viewModel.onPermissionResult(requestPermissions(this)) }
        }
        dialog.setGalleryAction { openImagePicker() }
        dialog.setCancelAction { /* ignore */ }
        dialog.create().show()
    }

    /**
     * Shown when the view model emits cameraPermissionRequest. The settings action opens this
     * app's system details screen by building a package: URI from the activity's package name.
     */
    private fun showCameraPermissionDialog() {
        val dialog =
            CameraDeniedDialog(requireContext(), R.string.marks_title_camera_denied)

        dialog.setSettingsAction {
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", requireActivity().packageName, null)
            }.also(::startActivity)
        }
        dialog.setDismissAction { /* ignore */ }
        dialog.create().show()
    }

    /**
     * 512 is the request code that onActivityResult checks to recognise a camera result; the two
     * must stay equal.
     */
    private fun openCamera() {
        CameraActivity.newIntent(requireContext()).also {
            startActivityForResult(
                it,
                512
            )
        }
    }

    /**
     * The picker is created with this fragment, so its result is delivered to this fragment's
     * onActivityResult, where ImagePicker.shouldHandle claims it before the camera branch is
     * tried.
     */
    private fun openImagePicker() {
        ImagePicker
            .create(this)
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

    private fun onRemovePhotoSelected(photoPath: String) {
        viewModel.onRemovePhotoSelected(photoPath)
    }

    /**
     * Only confirming calls discard; cancelling leaves the form as it is.
     */
    private fun showDiscardDialog() {
        val dialog = DiscardDialog(requireContext())

        dialog.setCancelAction { /* ignore */ }
        dialog.setConfirmAction { viewModel.discard() }

        dialog.create().show()
    }

    /**
     * The id from deletePhotoRequest reaches removePhoto unchanged, and only on confirm.
     */
    private fun showDeletePhotoDialog(photoId: String) {
        val dialog =
            ConfirmDialog(requireContext(), R.string.marks_title_confirm_to_remove_photo)

        dialog.setConfirmAction { viewModel.removePhoto(photoId) }
        dialog.setCancelAction { /* ignore */ }

        dialog.create().show()
    }

    /**
     * Cancel button and system back both call onCancel, and the close icon calls onClose, so the
     * view model decides whether to ask via discardRequest or close via closeRequest. Every text
     * watcher forwards only afterTextChanged, turning a null Editable into null.
     */
    private fun setupListeners() {
        requireView().requireViewById<AppCompatTextView>(R.id.catch_log_edit_cancel)
            .setOnClickListener { viewModel.onCancel() }

        requireView().requireViewById<AppCompatImageView>(R.id.catch_log_edit_close)
            .setOnClickListener { viewModel.onClose() }

        requireView().requireViewById<AppCompatTextView>(R.id.catch_log_edit_delete)
            .setOnClickListener { viewModel.onDeleteClick() }

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_length_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onLengthChanged(s?.toString())
                }
            }
        )

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_weight_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onWeightChanged(s?.toString())
                }
            }
        )

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_fish_name_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onFishNameChanged(s?.toString())
                }
            }
        )

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_add_comment_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* ignore */ }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* ignore */
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onCommentChanged(s?.toString())
                }
            })

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_select_time_hint)
            .setOnClickListener { viewModel.onTimeClick() }

        // Assigning filters replaces every filter set on these fields in the layout, and each
        // array holds one filter.
        requireView().requireViewById<TextInputEditText>(R.id.catch_log_weight_et)
            .filters = arrayOf<InputFilter>(LengthInputFilter())

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_length_et)
            .filters = arrayOf<InputFilter>(WeightInputFilter())

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_select_date_hint)
            .setOnClickListener { viewModel.onDateClick() }

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_select_weight_hint)
            .setOnClickListener { viewModel.onWeightClick() }

        requireView().requireViewById<TextInputEditText>(R.id.catch_log_fish_hint)
            .setOnClickListener { viewModel.onChooseFish() }

        // Tied to viewLifecycleOwner and enabled from the start, so while the view exists back
        // never pops the screen directly; it only calls onCancel.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { viewModel.onCancel() }
            })
    }

    /**
     * setText fires the text watchers from setupListeners, so loaded values also flow back through
     * onLengthChanged, onWeightChanged, onFishNameChanged and onCommentChanged. Length and weight
     * are written only when non-null, so a null leaves the field's current text. The date comes
     * only from the dateText stream, while time is set here and by timeText.
     */
    private fun showZaldeTroDetails(details: MarkDetailData.ZaldeTroDetails) {
        val zaldeTroLength = details.length
        val zaldeTroWeight = details.weight
        if (zaldeTroLength != null) {
            requireView().requireViewById<TextInputEditText>(R.id.catch_log_length_et)
                .setText(zaldeTroLength)
        }
        if (zaldeTroWeight != null) {
            requireView().requireViewById<TextInputEditText>(R.id.catch_log_weight_et)
                .setText(zaldeTroWeight)
        }
        requireView().requireViewById<TextInputEditText>(R.id.catch_log_fish_name_et)
            .setText(details.fish)
        requireView().requireViewById<TextInputEditText>(R.id.catch_log_add_comment_et)
            .setText(details.comment)
        requireView().requireViewById<TextInputEditText>(R.id.catch_log_select_time_hint)
            .setText(details.time)
    }

    private fun updateDate(text: String) {
        requireView().requireViewById<TextInputEditText>(R.id.catch_log_select_date_hint)
            .setText(text)
    }

    private fun updateTime(text: String) {
        requireView().requireViewById<TextInputEditText>(R.id.catch_log_select_time_hint)
            .setText(text)
    }

    /**
     * Year, month and day pass unchanged in both directions, so the view model uses the picker's
     * month numbering. setMaxDate with the current Calendar blocks dates after today. The tag
     * names the dialog in the parent fragment manager.
     */
    private fun showDatePickDialog(data: DatePickUpData) {
        val dialog = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
                               viewModel.onDateSet(year, monthOfYear, dayOfMonth)
                           },
                           data.year,
                           data.month,
                           data.day)

        dialog.setMaxDate(Calendar.getInstance())
        dialog.setVersion(DatePickerDialog.Version.VERSION_2)
        dialog.setAccentColor(ContextCompat.getColor(requireContext(), R.color.notificationBackground))

        dialog.show(parentFragmentManager, "ZaldeTroDatePicker")
    }

    /**
     * The final true selects 24-hour mode. Seconds from the callback are dropped; only hour and
     * minute reach onTimeSet.
     */
    private fun showTimePickDialog(data: TimePickUpData) {
        val dialog = TimePickerDialog.newInstance({ _, hour, minute, second -> viewModel.onTimeSet(hour, minute) },
                         data.hour,
                         data.minute,
                         true)

        dialog.setVersion(TimePickerDialog.Version.VERSION_2)
        dialog.setAccentColor(ContextCompat.getColor(requireContext(), R.color.notificationBackground))

        dialog.show(parentFragmentManager, "ZaldeTroTimePicker")
    }

    /**
     * Opened by removeCatchRequest; only confirming calls removeCatch.
     */
    private fun showRemoveCatchDialog() {
        val dialog = ConfirmDialog(requireContext(), R.string.marks_title_remove_catch)

        dialog.setConfirmAction { viewModel.removeCatch() }
        dialog.setCancelAction { /* ignore */ }

        dialog.create().show()
    }

    /**
     * Each navigate method follows the same order: store the mark, hide the keyboard, detach the
     * gallery adapter, navigate. Only this one passes the mark's latitude and longitude as
     * arguments; the fish choice returns through the fragment result listener.
     */
    private fun navigateToFishFragment(mark: Mark) {
        sharedViewModel.selectMark(mark)

        hideKeyboard()

        requireView().requireViewById<RecyclerView>(R.id.catch_log_edit_rv).adapter = null
        val args = Bundle()
        args.putDouble("latitude", mark.latitude)
        args.putDouble("longitude", mark.longitude)
        findNavController().navigate(R.id.showFishes, args)
    }

    /**
     * The location screen receives no arguments; it can only get the mark that selectMark stored.
     */
    private fun navigateToUpdateLocationFragment(mark: Mark) {
        sharedViewModel.selectMark(mark)

        hideKeyboard()

        requireView().requireViewById<RecyclerView>(R.id.catch_log_edit_rv).adapter = null

        findNavController().navigate(R.id.editMarkLocationFragment)
    }

    /**
     * Same order as navigateToFishFragment, with no arguments to the viewLanneLix destination.
     */
    private fun navigateToTechniquesFragment(mark: Mark) {
        sharedViewModel.selectMark(mark)

        hideKeyboard()

        requireView().requireViewById<RecyclerView>(R.id.catch_log_edit_rv).adapter = null

        findNavController().navigate(R.id.viewLanneLix)
    }

    /**
     * The adapter is detached on this exit path too. With closeDialog true the whole host activity
     * finishes; with false only this destination is popped from the navigation stack.
     */
    private fun closeView(closeDialog: Boolean) {
        requireView().requireViewById<RecyclerView>(R.id.catch_log_edit_rv).adapter = null

        if (closeDialog) {
            requireActivity().finish()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The path from uploadPhotoRequest is handed to PhotosUploadWork with the application-level
     * context from requireContext, and no result comes back here.
     */
    private fun uploadPhoto(filePath: String) {
        PhotosUploadWork.enqueueDocumentUpload(requireContext(), filePath)
    }

    /**
     * If the view is gone, view?.windowToken is null.
     */
    private fun hideKeyboard() {
        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Suspends until permissionManager returns a result; the scope passed in belongs to the
     * coroutine launched in onAddPhoto.
     */
    private suspend fun requestPermissions(scope: CoroutineScope): PermissionResult {
        return permissionManager.requestPermission(requireActivity(), scope)
    }

    private fun showErrorMessage(text: String) {
        ToastHelper.show(requireContext(), text)
    }

    private fun onMapClicked() {
        viewModel.onMapClicked()
    }

    /**
     * ImagePicker results are checked first and forwarded even with no image, so onImagePicked may
     * receive null. The camera branch needs both RESULT_OK and code 512, so a cancelled camera
     * changes nothing. Its URI is read from the "URI" extra and may also be null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            ImagePicker.shouldHandle(requestCode, resultCode, data) -> {
                val image = ImagePicker.getFirstImageOrNull(data)
                viewModel.onImagePicked(image?.uri)
            }
            resultCode == Activity.RESULT_OK && requestCode == 512 -> {
                val uri = data?.getParcelableExtra<Uri>("URI")
                viewModel.onCameraPhoto(uri)
            }
        }
    }

}
