package eu.eldenia.app.mark.zaldetro.edit

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.files.FileInfo
import app.fragment.LiveDataHelper
import app.location2.DateFormatter2
import app.marks3.Mark
import app.repository.FishRepository
import com.caldetia.peko.PermissionResult
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.mark.details.edit.DatePickUpData
import eu.eldenia.app.mark.details.edit.TimePickUpData
import eu.eldenia.app.mark.details.edit.calendarOf
import eu.eldenia.app.mark.details.edit.MarkEditor
import eu.eldenia.app.mark.formatCoordinates
import eu.eldenia.app.mark.loadStoredMark
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import eu.eldenia.features.marks.domain.entity.Fish
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.fishdeeper.R
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.launch
import marks.MarksRepository

/**
 * The edit screen of a catch (zalde tro) mark: loads the stored mark, takes the user's fish name,
 * length, weight, comment, date and time, photos and the fish picked in the fish search (shown by
 * its name) into a copy of it, and stores the copy when
 * the screen is closed. Cancelling with changes asks before they are discarded. Closing a screen
 * that was opened straight into editing closes the marks screen; otherwise it goes back to the
 * review. A removed catch closes the marks screen.
 */
class ZaldeTroEditViewModel(
    private val context: Context,
    private val marksRepository: MarksRepository,
    private val dateAndTimeFormatter: DateFormatter2,
    private val photosDirectory: File,
    private val photoSource: (FileInfo) -> String,
    private val fishRepository: FishRepository,
) : LiveDataHelper() {

    val zaldeTroDetails: LiveData<MarkDetailData.ZaldeTroDetails> = MutableLiveData()
    val photos: LiveData<List<GalleryPhotoItem>> = MutableLiveData()
    val adapterRefresh: LiveData<Unit> = createSingleLiveData()
    val dateText: LiveData<String> = MutableLiveData()
    val timeText: LiveData<String> = MutableLiveData()
    val errorMessage: LiveData<String> = createSingleLiveData()
    val datePick: LiveData<DatePickUpData> = createSingleLiveData()
    val timePick: LiveData<TimePickUpData> = createSingleLiveData()
    val removeCatchRequest: LiveData<Unit> = createSingleLiveData()
    val deletePhotoRequest: LiveData<String> = createSingleLiveData()
    val discardRequest: LiveData<Unit> = createSingleLiveData()
    val editLocationRequest: LiveData<Mark> = createSingleLiveData()
    val fishesRequest: LiveData<Mark> = createSingleLiveData()
    val techniquesRequest: LiveData<Mark> = createSingleLiveData()
    val lengthHint: LiveData<String> = MutableLiveData()
    val weightHint: LiveData<String> = MutableLiveData()
    val fishLabel: LiveData<String> = MutableLiveData()
    val closeRequest: LiveData<Boolean> = createSingleLiveData()
    val uploadPhotoRequest: LiveData<String?> = createSingleLiveData()
    val openCameraRequest: LiveData<Unit> = createSingleLiveData()
    val cameraPermissionRequest: LiveData<Unit> = createSingleLiveData()

    private val editor = MarkEditor(context, photosDirectory, photoSource)
    private val mark get() = editor.mark

    /** The mark as it was loaded; null until it is loaded. */
    private var loadedMark: Mark? = null
    private var closesActivity = false

    /** Coming back from another screen of the graph keeps the edits made so far. */
    fun load(markId: String?, isEditMode: Boolean) {
        closesActivity = isEditMode
        if (mark != null) return
        val close = { storeFailed: Boolean ->
            if (storeFailed) errorMessage.validate(context.getString(R.string.toast_unknown_error))
            closeRequest.validate(true)
        }
        loadStoredMark(marksRepository, markId, close) { loaded ->
            val zaldeTro = loaded.markData as? MapMark.ZaldeTro ?: return@loadStoredMark close(true)
            editor.mark = loaded
            loadedMark = loaded
            lengthHint.validate("cm")
            weightHint.validate("g")
            zaldeTroDetails.validate(
                MarkDetailData.ZaldeTroDetails(
                    title = loaded.title.orEmpty(),
                    subtitle = loaded.geocodedLocation.orEmpty(),
                    lengthAndWeight = null,
                    note = loaded.markDescription,
                    bait = zaldeTro.bait.customValue.ifEmpty { zaldeTro.bait.code },
                    technique = zaldeTro.technique.customValue.ifEmpty { zaldeTro.technique.code },
                    coordinates = formatCoordinates(loaded.latitude, loaded.longitude),
                    length = zaldeTro.length?.let { java.math.BigDecimal.valueOf(it).stripTrailingZeros().toPlainString() },
                    weight = zaldeTro.weight?.toString(),
                    fish = loaded.title.orEmpty(),
                    comment = loaded.markDescription.orEmpty(),
                    time = dateAndTimeFormatter.formatTime(calendarOf(loaded).time),
                ),
            )
            showPhotos(loaded)
            showTime(loaded)
            fishLabel.validate(zaldeTro.fishId?.let { fishRepository.fetchFishById(it).getOrNull()?.name }.orEmpty())
        }
    }

    /**
     * The mark as the screen opened from here hands it back: its position (the location edit's)
     * and its technique (the technique list's) are taken.
     */
    fun onMarkChosen(chosen: Mark) {
        if (chosen.id != mark?.id) return
        edit { it.copy(latitude = chosen.latitude, longitude = chosen.longitude) }
        (chosen.markData as? MapMark.ZaldeTro)?.let { picked -> editCatch { it.copy(technique = picked.technique) } }
    }

    /** The fish picked in the fish search becomes the catch's fish. */
    fun onFishChosen(fish: Fish) {
        if (mark == null) return
        editCatch { it.copy(fishId = fish.id) }
        fishLabel.validate(fish.name)
    }

    fun onLengthChanged(text: String?) = editCatch { it.copy(length = text?.replace(',', '.')?.toDoubleOrNull()) }

    fun onWeightChanged(text: String?) = editCatch { it.copy(weight = text?.replace(',', '.')?.toDoubleOrNull()?.toInt()) }

    fun onFishNameChanged(text: String?) = edit { it.copy(title = text) }

    fun onCommentChanged(text: String?) = edit { it.copy(markDescription = text) }

    fun onDateClick() {
        val calendar = calendarOf(mark ?: return)
        datePick.validate(DatePickUpData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
    }

    fun onTimeClick() {
        val calendar = calendarOf(mark ?: return)
        timePick.validate(TimePickUpData(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))
    }

    fun onDeleteClick() = removeCatchRequest.validate()

    /** The field under the weight opens the technique list (navigateToTechniquesFragment). */
    fun onWeightClick() {
        mark?.let { techniquesRequest.validate(it) }
    }

    fun onDateSet(year: Int, month: Int, day: Int) = editTime { it.set(year, month, day) }

    fun onTimeSet(hour: Int, minute: Int) = editTime {
        it.set(Calendar.HOUR_OF_DAY, hour)
        it.set(Calendar.MINUTE, minute)
    }

    fun onChooseFish() {
        mark?.let { fishesRequest.validate(it) }
    }

    fun onMarkClick() {
        mark?.let { editLocationRequest.validate(it) }
    }

    fun onMapClicked() = onMarkClick()

    /** Leaves the screen; edits not stored are first confirmed for discarding. */
    fun onCancel() {
        if (mark != null && mark != loadedMark) discardRequest.validate() else discard()
    }

    fun discard() = closeRequest.validate(closesActivity)

    /** Stores the edited catch, then leaves the screen; its new photos are uploaded with it. */
    fun onClose() {
        val current = mark ?: return discard()
        viewModelScope.launch {
            marksRepository.updateMark(current.copy(updated = System.currentTimeMillis())).fold(
                { errorMessage.validate(context.getString(R.string.toast_unknown_error)) },
                {
                    if (editor.photosAdded) uploadPhotoRequest.validate(current.id)
                    closeRequest.validate(closesActivity)
                },
            )
        }
    }

    fun removeCatch() {
        val current = mark ?: return
        viewModelScope.launch {
            marksRepository.delete(current.id).fold(
                { errorMessage.validate(context.getString(R.string.toast_unknown_error)) },
                { closeRequest.validate(true) },
            )
        }
    }

    fun onPermissionResult(result: PermissionResult) {
        if (result is PermissionResult.Granted) openCameraRequest.validate() else cameraPermissionRequest.validate()
    }

    fun onCameraPhoto(uri: Uri?) = onImagePicked(uri)

    /** Copies the picked image into the photos folder, as a photo of the catch still to upload. */
    fun onImagePicked(uri: Uri?) {
        uri ?: return
        viewModelScope.launch {
            if (editor.addPhoto(uri)) mark?.let { showPhotos(it) } else errorMessage.validate(context.getString(R.string.toast_unknown_error))
        }
    }

    fun onRemovePhotoSelected(source: String) = deletePhotoRequest.validate(source)

    fun removePhoto(source: String) {
        editor.removePhoto(source)
        mark?.let { showPhotos(it) }
    }

    private fun edit(change: (Mark) -> Mark) = editor.edit(change)

    private fun editCatch(change: (MapMark.ZaldeTro) -> MapMark.ZaldeTro) = edit { current ->
        (current.markData as? MapMark.ZaldeTro)?.let { current.copy(markData = change(it)) } ?: current
    }

    private fun editTime(change: (Calendar) -> Unit) {
        if (editor.editTime(change)) mark?.let { showTime(it) }
    }

    private fun showPhotos(mark: Mark) {
        photos.validate(editor.photoItems(mark))
        adapterRefresh.validate()
    }

    private fun showTime(mark: Mark) {
        val date = calendarOf(mark).time
        dateText.validate(dateAndTimeFormatter.formatDate(date))
        timeText.validate(dateAndTimeFormatter.formatTime(date))
    }
}
