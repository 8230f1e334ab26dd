/*
 * Backs the edit screen of a place mark around one MarkEditor. load fills the editor once and
 * publishes the details, photos, date and time. Each setter replaces the editor's copy of the
 * mark, but nothing is stored until onSavePressed sends that copy to the repository. The
 * closesActivity flag given to load decides the value that back and a successful save publish on
 * closeView. Photo picks are copied in a coroutine through the editor, and the gallery list is
 * republished after each change.
 */
package eu.eldenia.app.mark.details.edit

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.files.FileInfo
import app.fragment.LiveDataHelper
import app.location2.DateFormatter2
import app.marks3.Mark
import com.caldetia.peko.PermissionResult
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.mark.formatCoordinates
import eu.eldenia.app.mark.loadStoredMark
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.fishdeeper.R
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.launch
import marks.MarksRepository

/**
 * The edit screen of a place mark: loads the stored mark, takes the user's name, description,
 * type, date and time and photos into a copy of it, and stores the copy on save. Closing a screen
 * that was opened straight into editing closes the marks screen; otherwise it goes back to the
 * review. A deleted mark closes the marks screen.
 */
class MarkEditViewModel(
    private val context: Context,
    private val marksRepository: MarksRepository,
    private val dateAndTimeFormatter: DateFormatter2,
    private val photosDirectory: File,
    private val photoSource: (FileInfo) -> String,
) : LiveDataHelper() {

    /**
     * Published once at load, with iconRes 0 and a null title shown as an empty name; later edits
     * don't republish it.
     */
    val placeDetails: LiveData<MarkDetailData.PlaceDetails> = MutableLiveData()
    val galleryItems: LiveData<List<GalleryPhotoItem>> = MutableLiveData()
    val photosChanged: LiveData<Unit> = createSingleLiveData()
    val datePick: LiveData<DatePickUpData> = createSingleLiveData()
    val timePick: LiveData<TimePickUpData> = createSingleLiveData()
    val errorMessage: LiveData<String> = createSingleLiveData()
    val deleteMarkRequest: LiveData<Unit> = createSingleLiveData()
    val removePlaceRequest: LiveData<Unit> = createSingleLiveData()
    val deletePhotoRequest: LiveData<String> = createSingleLiveData()
    /**
     * dateText and timeText are republished after every applied date or time change.
     */
    val dateText: LiveData<String> = MutableLiveData()
    val timeText: LiveData<String> = MutableLiveData()
    val navigateToLocation: LiveData<Mark> = createSingleLiveData()
    /**
     * Back and a successful save publish closesActivity. A failed load and a successful delete
     * always publish true.
     */
    val closeView: LiveData<Boolean> = createSingleLiveData()
    /**
     * Receives the mark id only when a photo was added before a successful save.
     */
    val uploadPhotoRequest: LiveData<String?> = createSingleLiveData()
    val openCameraRequest: LiveData<Unit> = createSingleLiveData()
    val cameraDeniedRequest: LiveData<Unit> = createSingleLiveData()

    /**
     * The editor owns the edited mark, and the mark getter reads it on every use, so each handler
     * sees the latest copy.
     */
    private val editor = MarkEditor(context, photosDirectory, photoSource)
    private val mark get() = editor.mark
    private var closesActivity = false

    /** Coming back from another screen of the graph keeps the edits made so far. */
    fun load(markId: String?, isEditMode: Boolean) {
        // Set before the early return, so the isEditMode of the latest load call wins even when
        // the edits are kept.
        closesActivity = isEditMode
        // A mark already in the editor is kept, so a second load doesn't overwrite unsaved edits
        // with the stored mark.
        if (mark != null) return
        loadStoredMark(marksRepository, markId, { storeFailed ->
            if (storeFailed) errorMessage.validate(context.getString(R.string.toast_unknown_error))
            closeView.validate(true)
        }) { loaded ->
            editor.mark = loaded
            // Unlike the review, a null title becomes an empty name rather than the type's name.
            placeDetails.validate(
                MarkDetailData.PlaceDetails(
                    name = loaded.title.orEmpty(),
                    iconRes = 0,
                    placeName = loaded.geocodedLocation,
                    note = loaded.markDescription,
                    coordinates = formatCoordinates(loaded.latitude, loaded.longitude),
                    type = loaded.markData as? MapMark.PlaceType ?: MapMark.PlaceType.Place,
                ),
            )
            showPhotos(loaded)
            showTime(loaded)
        }
    }

    /** The mark as the location screen hands it back, with its new position. */
    fun setMark(edited: Mark) {
        // The handed-back mark replaces the edited copy wholesale, not only its position.
        editor.mark = edited
    }

    /**
     * The edit setters do nothing before a mark is loaded, since the editor only changes a
     * non-null mark.
     */
    fun setMarkName(name: String?) = edit { it.copy(title = name) }

    fun setDescription(description: String?) = edit { it.copy(markDescription = description) }

    fun setType(type: MapMark.PlaceType) = edit { it.copy(markData = type) }

    /**
     * Calendar.set changes only the year, month and day, keeping the time. The month counts from
     * 0, so March is 2.
     */
    fun setDate(year: Int, month: Int, day: Int) = editTime { it.set(year, month, day) }

    /**
     * Only the hour (0–23) and minute change, and the seconds are kept.
     */
    fun setTime(hour: Int, minute: Int) = editTime {
        it.set(Calendar.HOUR_OF_DAY, hour)
        it.set(Calendar.MINUTE, minute)
    }

    fun onDatePressed() {
        // Opens the picker on the mark's current date; an October date gives month 9.
        val calendar = calendarOf(mark ?: return)
        datePick.validate(DatePickUpData(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)))
    }

    fun onTimePressed() {
        val calendar = calendarOf(mark ?: return)
        timePick.validate(TimePickUpData(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)))
    }

    fun onMapPressed() = onLocationPressed()

    fun onLocationPressed() {
        mark?.let { navigateToLocation.validate(it) }
    }

    /**
     * Only asks for confirmation; the delete itself runs in onDeleteMarkConfirmed.
     */
    fun onDeletePressed() = removePlaceRequest.validate()

    fun onRemovePlaceConfirmed() = onDeleteMarkConfirmed()

    /**
     * Deletes by the edited copy's id. Success closes with true whatever closesActivity is, and
     * failure shows the error and stays.
     */
    fun onDeleteMarkConfirmed() {
        val current = mark ?: return
        viewModelScope.launch {
            marksRepository.delete(current.id).fold(
                { errorMessage.validate(context.getString(R.string.toast_unknown_error)) },
                { closeView.validate(true) },
            )
        }
    }

    fun onBackPressed() = closeView.validate(closesActivity)

    fun onConfirmPressed() = onSavePressed()

    /** Stores the edited mark; its new photos are then uploaded with it. */
    fun onSavePressed() {
        val current = mark ?: return
        viewModelScope.launch {
            // Only the copy sent is stamped with the current time; the editor's mark keeps its old
            // updated value.
            marksRepository.updateMark(current.copy(updated = System.currentTimeMillis())).fold(
                { errorMessage.validate(context.getString(R.string.toast_unknown_error)) },
                {
                    // The upload request follows a successful store, so the stored mark already
                    // holds the new photos.
                    if (editor.photosAdded) uploadPhotoRequest.validate(current.id)
                    closeView.validate(closesActivity)
                },
            )
        }
    }

    /**
     * Any result other than Granted counts as denied.
     */
    fun onPermissionResult(result: PermissionResult) {
        if (result is PermissionResult.Granted) openCameraRequest.validate() else cameraDeniedRequest.validate()
    }

    fun onCameraImage(uri: Uri?) = onGalleryImage(uri)

    /** Copies the picked image into the photos folder, as a photo of the mark still to upload. */
    fun onGalleryImage(uri: Uri?) {
        // A null uri, as from a cancelled pick, is ignored.
        uri ?: return
        viewModelScope.launch {
            // On success the gallery list is republished with the new photo; an unreadable image
            // shows the error instead.
            if (editor.addPhoto(uri)) mark?.let { showPhotos(it) } else errorMessage.validate(context.getString(R.string.toast_unknown_error))
        }
    }

    fun selectPhotoToRemove(source: String) = deletePhotoRequest.validate(source)

    /**
     * Removes every mark photo whose computed source equals the given one, then republishes the
     * list.
     */
    fun removePhoto(source: String) {
        editor.removePhoto(source)
        mark?.let { showPhotos(it) }
    }

    private fun edit(change: (Mark) -> Mark) = editor.edit(change)

    private fun editTime(change: (Calendar) -> Unit) {
        // The time text is refreshed only when a mark was there to change.
        if (editor.editTime(change)) mark?.let { showTime(it) }
    }

    private fun showPhotos(mark: Mark) {
        galleryItems.validate(editor.photoItems(mark))
        photosChanged.validate()
    }

    private fun showTime(mark: Mark) {
        // One calendar value feeds both texts, so the date and time always agree.
        val date = calendarOf(mark).time
        dateText.validate(dateAndTimeFormatter.formatDate(date))
        timeText.validate(dateAndTimeFormatter.formatTime(date))
    }
}
