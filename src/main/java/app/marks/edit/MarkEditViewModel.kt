/*
 * Runs a mark edit screen. Each UI action passed to dispatch starts its own coroutine on
 * viewModelScope and changes a private MapPlaceEditForm by copying it. The changed values are then
 * pushed into the Compose State holders that formState exposes. Dialog and confirmation requests
 * queue on messagesFlow, and navigation, toasts, uploads and other one-off effects go out on
 * eventsFlow. loadMark has to finish before most other actions run, because originalMark and form
 * are notNull delegates that throw when read before they are set. Photo files are checked against
 * the stored mark's album, so saving, discarding and deleting each remove only the files left over
 * by that outcome.
 */
package app.marks.edit

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.flatten
import arrow.core.merge
import eu.eldenia.core.utils.Id
import app.marks3.GeoLocation
import app.marks3.Mark
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.domain.entity.allTypes
import eu.eldenia.features.marks.presentation.edit.Album
import app.zaldetro.ui.DatePickUpData
import catchlogform.AddPhotoFile
import catchlogform.ZaldeTroAction
import app.zaldetro.ui.GalleryImageEvent
import app.zaldetro.ui.GotCameraResult
import app.zaldetro.ui.LocationSelected
import app.zaldetro.ui.OnAddPhotoClicked
import app.zaldetro.ui.OnCancelEditConfirmClicked
import app.zaldetro.ui.OnCloseClicked
import app.zaldetro.ui.OnDatePickerClicked
import app.zaldetro.ui.OnDateSelected
import app.zaldetro.ui.OnDeleteClicked
import app.zaldetro.ui.OnDeleteConfirmClicked
import app.zaldetro.ui.OnEditAppSettingsClicked
import app.zaldetro.ui.OnInit
import app.zaldetro.ui.OnLocationClicked
import app.zaldetro.ui.OnMessageDismissed
import app.zaldetro.ui.OnSaveClicked
import app.zaldetro.ui.OnTimePickerClicked
import app.zaldetro.ui.OnTitleChanged
import app.zaldetro.ui.OnTypeChanged
import app.zaldetro.ui.OpenCameraClicked
import app.zaldetro.ui.OpenGalleryClicked
import app.zaldetro.ui.PlaceEditStateChanged
import eu.eldenia.features.marks.presentation.edit.OnDeletePhotoConfirmed
import eu.eldenia.features.marks.presentation.edit.OnPhotoClicked
import markedit.OnNoteChanged
import markedit.OnTimeSelected
import eu.eldenia.features.marks.presentation.edit.EditAction
import app.zaldetro.ui.MapPlaceEditForm
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState
import eu.eldenia.features.marks.presentation.edit.Note
import app.zaldetro.ui.TimePickUpData
import eu.eldenia.features.marks.presentation.edit.Title
import eu.eldenia.features.marks.presentation.edit.hasChanges
import eu.eldenia.features.marks.presentation.edit.toEditInput
import eu.eldenia.features.marks.presentation.edit.toUpdatedMark
import eu.eldenia.features.marks.presentation.edit.updateText
import imaging.ScaleImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.format.roundToScale
import app.result.Result
import uimessages.UiMessage
import runtime.DataResult
import app.files2.PhotoFileManager
import app.files2.maxLengthValidator
import app.location2.LocationFormatter
import app.location2.DateFormatter2
import app.location2.ResourceProvider
import marks.MarksRepository
import resources.R
import app.fishing.model.TextFieldState
import java.io.File
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

class MarkEditViewModel(
    private val dateAndTimeFormatter: DateFormatter2,
    private val scaleImage: ScaleImage,
    private val marksRepository: MarksRepository,
    private val photoFileManager: PhotoFileManager,
    private val addressProvider: LocationFormatter,
    resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Set from !action.isRoot in loadMark and passed along in the NavigateBack effects from
     * handleBack and discardChanges.
     */
    private var isNewMark: Boolean = false

    /**
     * The stored mark as last loaded. It is the baseline for change detection and for every photo
     * cleanup. The delegate throws IllegalStateException when read before assignment, and loadMark
     * relies on that throw to tell whether a mark is already loaded.
     */
    private var originalMark: Mark by Delegates.notNull()
    /**
     * Working copy of the edit. Setters replace it with copy(...), but the State holders do not
     * follow it on their own, so each setter in dispatch is paired with the matching update call.
     */
    private var form: MapPlaceEditForm by Delegates.notNull()

    /**
     * Pending dialogs and confirmations. sendEvent appends EditAction values to this list, and
     * removeMessage drops them again by id once the user answers or dismisses them.
     */
    private val _messages = MutableStateFlow<List<UiMessage>>(emptyList())
    val messagesFlow: StateFlow<List<UiMessage>> = _messages.asStateFlow()

    /**
     * Created with no replay, so an effect emitted while nothing collects is dropped. While
     * collectors exist, emit suspends until each of them has received the value.
     */
    private val _events = MutableSharedFlow<UiEffect>()
    internal val eventsFlow: SharedFlow<UiEffect> = _events.asSharedFlow()

    /**
     * Typed as read-only State so that formState gives the UI no setter. The update functions get
     * write access back through an is MutableState check, which passes because each holder is
     * built with mutableStateOf.
     */
    private val placeTypesState: State<List<PlaceType>> = mutableStateOf(defaultPlaceTypes())
    private val titleState: State<TextFieldState> = mutableStateOf(
        TextFieldState(
            caption = resourceProvider.getString(R.string.mark_edit_title),
            validationFilter = maxLengthValidator(60)
        )
    )
    private val photosState: State<MarkPhotosState> = mutableStateOf(MarkPhotosState())
    private val descriptionState: State<TextFieldState> = mutableStateOf(
        TextFieldState(caption = resourceProvider.getString(R.string.mark_edit_description))
    )
    private val coordinatesState: State<TextFieldState> = mutableStateOf(
        TextFieldState(caption = resourceProvider.getString(R.string.mark_edit_location))
    )
    private val dateState: State<TextFieldState> = mutableStateOf(
        TextFieldState(caption = resourceProvider.getString(R.string.mark_edit_date))
    )
    private val timeState: State<TextFieldState> = mutableStateOf(
        TextFieldState(caption = resourceProvider.getString(R.string.mark_edit_time))
    )
    private val _loading: State<Boolean> = mutableStateOf(false)

    /**
     * Hands the UI the same State instances the update functions write to, so a write here shows
     * up in the UI without further wiring.
     */
    val formState: EditFormState = object : EditFormState {
        override val type: State<List<PlaceType>> = placeTypesState
        override val title: State<TextFieldState> = titleState
        override val photos: State<MarkPhotosState> = photosState
        override val note: State<TextFieldState> = descriptionState
        override val location: State<TextFieldState> = coordinatesState
        override val date: State<TextFieldState> = dateState
        override val time: State<TextFieldState> = timeState
        private val loading: State<Boolean> = _loading
    }

    /**
     * Nothing is de-duplicated. Repeating an action queues another copy of the same dialog, and
     * each copy is removed by its own id.
     */
    private fun sendEvent(event: EditAction) {
        _messages.update { it + event }
    }

    // Removes every photo of the original and the edited album once the mark is gone.
    private suspend fun deleteAllPhotos() {
        // A Left from toEditInput becomes an empty Album, so only the form's photos are deleted in
        // that case. distinct keeps a photo that is in both albums from being deleted twice.
        val originalAlbum = originalMark.toEditInput(photoFileManager)
            .mapLeft { Album() }
            .map { it.album }
            .merge()
        (originalAlbum.photos + form.album.photos).asSequence()
            .map(Album.Photo::id)
            .distinct()
            .forEach { photoFileManager.delete(it) }
    }

    // Removes photos added during this edit that the original mark does not have.
    private suspend fun deleteAddedPhotos() {
        // Membership is checked with Photo equality, not with the id comparison that removePhoto
        // uses. discardChanges calls this before navigating away, so files imported for a
        // discarded edit do not stay behind.
        val originalAlbum = originalMark.toEditInput(photoFileManager)
            .mapLeft { Album() }
            .map { it.album }
            .merge()
        form.album.photos.asSequence()
            .filter { it !in originalAlbum.photos }
            .map(Album.Photo::id)
            .forEach { photoFileManager.delete(it) }
    }

    // Removes photos of the original mark that were dropped from the edited album.
    private suspend fun deleteRemovedPhotos() {
        val originalAlbum = originalMark.toEditInput(photoFileManager)
            .mapLeft { Album() }
            .map { it.album }
            .merge()
        val currentAlbum = form.album
        // Called only after the repository has saved the updated mark. Until then the stored mark
        // still points at these files.
        originalAlbum.photos.asSequence()
            .filter { it !in currentAlbum.photos }
            .map(Album.Photo::id)
            .forEach { photoFileManager.delete(it) }
    }

    /**
     * Each call starts its own coroutine, so an action that suspends, such as a save or a photo
     * scale, can interleave with later actions. The form it reads after resuming may already
     * include their changes.
     */
    fun dispatch(action: ZaldeTroAction) {
        viewModelScope.launch {
            Logger.d("dispatch() called with: action = [$action]")
            when (action) {
                // A new mark (not the edit mode's) closes the whole host; the bottom sheet's
                // opening reloads whichever mark it shows.
                is OnInit -> loadMark(action.markId, !action.isRoot, action.isFromBottomSheet)
                is OnCloseClicked -> handleBack()
                is OnLocationClicked -> _events.emit(UiEffect.NavigateToLocationUpdate(originalMark))
                is OnDeleteClicked -> sendEvent(EditAction.EmptyEditActionFour)
                is OnAddPhotoClicked -> sendEvent(EditAction.EmptyEditActionOne)
                is OnMessageDismissed -> removeMessage(action.messageId)
                is OnDeleteConfirmClicked -> {
                    // Deletion runs first, so the confirmation message stays queued until the
                    // result effect has been emitted.
                    deleteMark()
                    removeMessage(action.messageId)
                }
                is OnSaveClicked -> saveMark()
                is OnCancelEditConfirmClicked -> discardChanges(action.messageId)
                is OnPhotoClicked -> sendEvent(EditAction.DeletePhotoMessage(action.photo))
                is OnDeletePhotoConfirmed -> {
                    removePhoto(action.photo)
                    removeMessage(action.messageId)
                }
                is OnEditAppSettingsClicked -> {
                    removeMessage(action.messageId)
                    _events.emit(UiEffect.ShowLoading)
                }
                // The field shows what its validator takes, and the form keeps what the field
                // shows, so a save right after typing keeps the text.
                is OnNoteChanged -> {
                    updateText(descriptionState, action.note)
                    setNote(descriptionState.value.text)
                }
                is OpenCameraClicked -> {
                    removeMessage(action.messageId)
                    _events.emit(UiEffect.DismissDialog)
                }
                is OpenGalleryClicked -> {
                    removeMessage(action.messageId)
                    _events.emit(UiEffect.ShowEmptyState)
                }
                is PlaceEditStateChanged -> handlePermissionResult(action.result)
                is GalleryImageEvent -> importPhoto(action.uri)
                is GotCameraResult -> {
                    // A null camera result ends this coroutine without doing anything.
                    val uri = action.uri ?: return@launch
                    // importPhoto suspends until scaling has read the source, so the delete below
                    // runs afterwards. toFile accepts only file-scheme Uris and throws for any
                    // other scheme.
                    importPhoto(uri)
                    // The captured original is no longer needed once it has been scaled.
                    uri.toFile().delete()
                }
                is AddPhotoFile -> {
                    // The form changes first, and updatePhotos then copies the new album into
                    // photosState.
                    addPhoto(action.file)
                    updatePhotos()
                }
                is OnDatePickerClicked -> openDatePicker()
                is OnTimePickerClicked -> openTimePicker()
                is LocationSelected -> {
                    // updateCoordinatesText runs even when the coordinates were rejected, and then
                    // it simply shows the unchanged location.
                    updateCoordinates(action.latitude, action.longitude)
                    updateCoordinatesText()
                }
                is OnDateSelected -> {
                    // setDate may reject the date, but the text is still redrawn from the form and
                    // so shows the value that was kept.
                    setDate(action)
                    updateDateText()
                }
                is OnTimeSelected -> {
                    // updateDateText writes both dateState and timeState, so the same call covers
                    // a time change.
                    setTime(action)
                    updateDateText()
                }
                is OnTitleChanged -> {
                    updateText(titleState, action.title)
                    setTitle(titleState.value.text)
                }
                is OnTypeChanged -> {
                    // updatePlaceTypes then moves the selected flag to the entry that matches the
                    // new type.
                    setAttachment(action.value)
                    updatePlaceTypes()
                }
            }
        }
    }

    /**
     * Only Granted and Denied.Permanent lead to any output. Request, Initial and Rationale results
     * are ignored.
     */
    private suspend fun handlePermissionResult(result: DataResult) {
        when (result) {
            is DataResult.Granted -> _events.emit(UiEffect.HideLoading)
            is DataResult.Denied.Request, is DataResult.Initial -> Unit
            is DataResult.Denied.Rationale -> Unit
            is DataResult.Denied.Permanent -> sendEvent(EditAction.EmptyEditActionTwo)
        }
    }

    /**
     * Starts a further coroutine inside the one dispatch launched, and the returned Job is not
     * awaited. Trace for a null id: idResult is Left(Unit), so the lookup and form steps are
     * skipped, and NavigateBack(isNewMark, null) is emitted.
     */
    private fun loadMark(markId: String?, isNewMark: Boolean, forceReload: Boolean): Job =
        viewModelScope.launch {
            if (_loading is MutableState) {
                _loading.value = !forceReload
            }
            this@MarkEditViewModel.isNewMark = isNewMark
            if (!forceReload) {
                // Keep the already loaded mark; reading it throws while it is still unset.
                try {
                    originalMark.id
                    return@launch
                } catch (ex: Throwable) {
                }
            }
            val idResult: Either<Unit, String> =
                if (markId == null) Either.Left(Unit) else Either.Right(markId)
            // Any Left, whether a missing id or a failed lookup, skips the map steps below and
            // reaches the onLeft branch.
            val markResult = idResult
                .map { marksRepository.getMark(it) }
                .flatten()
            markResult.onRight { originalMark = it }
            val formResult = markResult
                .map { it.toEditInput(photoFileManager) }
                .flatten()
            // The edit input must be a MapPlaceEditForm. Any other type throws ClassCastException
            // here and ends the coroutine before refresh runs.
            formResult.onRight { form = it as MapPlaceEditForm }
            formResult.onLeft { _events.emit(UiEffect.NavigateBack(isNewMark, markId)) }
            // form is assigned in the step above, before refresh reads it.
            formResult.onRight { refresh() }
        }

    private suspend fun handleBack() {
        // If change detection fails, the Left counts as no changes, so back navigates at once
        // without asking.
        val hasChanges = form.hasChanges(originalMark, photoFileManager)
            .mapLeft { false }
            .merge()
        if (hasChanges) {
            sendEvent(EditAction.EmptyEditActionThree)
            return
        }
        _events.emit(UiEffect.NavigateBack(isNewMark, form.id.value))
    }

    private suspend fun discardChanges(messageId: Long) {
        // Only photos new to this edit are deleted. Photos removed from the album stay on disk
        // because the stored mark still refers to them.
        deleteAddedPhotos()
        removeMessage(messageId)
        _events.emit(UiEffect.NavigateBack(isNewMark, form.id.value))
    }

    private fun setDate(date: OnDateSelected) {
        // The month is taken as zero-based to match openDatePicker, which sends month.ordinal. For
        // example, 11 becomes withMonth(12). Time of day is kept from the current value.
        val newValue = form.dateTime.withYear(date.year)
            .withMonth(date.month + 1)
            .withDayOfMonth(date.dayOfMonth)
        // A future moment is dropped silently and the form stays as it was. For example, picking
        // tomorrow while keeping an hour that has not yet come today is ignored.
        if (newValue.toInstant().isAfter(Instant.now())) {
            return
        }
        form = form.copy(dateTime = newValue)
    }

    private suspend fun deleteMark() {
        // The delete uses the form's id, not originalMark's. On failure no files are touched and
        // an error toast is emitted.
        val result: Either<UiEffect, UiEffect> = marksRepository.delete(form.id.value)
            .mapLeft { UiEffect.DisplayErrorToast("Deletion failed") }
            .map { UiEffect.NavigateBack(true) }
        // Files are removed before the navigation effect is emitted.
        result.onRight { deleteAllPhotos() }
        _events.emit(result.merge())
    }

    private suspend fun updateCoordinates(latitude: Double, longitude: Double) {
        // Coordinates rejected by GeoLocation.fromCoordinates leave the previous location in place.
        form = GeoLocation.fromCoordinates(latitude, longitude)
            .fold({ form.copy(location = it) }, { form })
    }

    private fun setNote(note: String) {
        form = form.copy(note = Note(note))
    }

    private fun addPhoto(file: File) {
        // The id is the file name, and that is the key later passed to removeFile (and the
        // stored photo's file id). hasRemoteCopy = false lets removePhoto delete the file at once.
        val photo = Album.Photo(
            id = Id(file.name),
            uri = Uri.fromFile(file).toString(),
            hasRemoteCopy = false
        )
        // Appended at the end with no id check. A second file with the same name gives two entries
        // sharing one id, and removePhoto's id filter later drops both.
        val newPhotos = form.album.photos + photo
        val album = form.album.copy(photos = newPhotos)
        form = form.copy(album = album)
    }

    private suspend fun removePhoto(photo: Album.Photo) {
        // Removes every entry with that id from the album.
        val newPhotos = form.album.photos.filter { it.id != photo.id }
        val album = form.album.copy(photos = newPhotos)
        form = form.copy(album = album)
        // Only files without a remote copy that the stored mark does not hold are removed here.
        // The files of stored photos are removed by deleteRemovedPhotos once saving succeeds.
        val originalAlbum = originalMark.toEditInput(photoFileManager)
            .mapLeft { Album() }
            .map { it.album }
            .merge()
        if (!photo.hasRemoteCopy && originalAlbum.photos.none { it.id == photo.id }) {
            photoFileManager.delete(photo.id)
        }
        updatePhotos()
    }

    private suspend fun saveMark() {
        // Builds the updated mark from originalMark plus the form, then stores it. A failure in
        // either step yields a Left.
        val result = originalMark.toUpdatedMark(form, photoFileManager, addressProvider)
            .map { marksRepository.saveMark(it) }
            .flatten()
        // Cleanup runs only on success, before the failure check below.
        result.onRight { deleteRemovedPhotos() }
        if (result.isLeft()) {
            _events.emit(UiEffect.DisplayErrorToast("Saving failed"))
            return
        }
        // The upload effect goes out before navigation. Because emit waits for each collector,
        // collectors receive the upload request first.
        _events.emit(UiEffect.UploadPhotos(form.id.value))
        _events.emit(UiEffect.NavigateBack(false, form.id.value))
    }

    private fun openDatePicker() {
        sendEvent(
            EditAction.DatePickerDialog(
                DatePickUpData(
                    form.dateTime.year,
                    form.dateTime.month.ordinal,
                    form.dateTime.dayOfMonth
                )
            )
        )
    }

    private fun openTimePicker() {
        sendEvent(
            EditAction.TimePickerDialog(
                TimePickUpData(
                    hour = form.dateTime.hour,
                    minute = form.dateTime.minute
                )
            )
        )
    }

    private fun setTime(time: OnTimeSelected) {
        val newValue = form.dateTime.withHour(time.hour)
            .withMinute(time.minute)
        // The same future check as setDate. For example, picking 15:00 at 14:30 today is ignored.
        // Seconds and finer fields keep their old values.
        if (newValue.toInstant().isAfter(Instant.now())) {
            return
        }
        form = form.copy(dateTime = newValue)
    }

    private fun setTitle(title: String) {
        form = form.copy(title = Title(title))
    }

    private fun setAttachment(type: PlaceType) {
        form = form.copy(type = type.type)
    }

    private suspend fun importPhoto(uri: Uri) {
        // A scaling failure is ignored. On success the file goes back through dispatch as
        // AddPhotoFile, so it is added in a new coroutine.
        val result = scaleImage(uri)
        if (result is Result.Success) {
            dispatch(AddPhotoFile(result.value))
        }
    }

    private fun removeMessage(messageId: Long) {
        // Drops every entry with that id. An unknown id leaves the list as it is.
        _messages.update { items -> items.filter { it.id != messageId } }
    }

    private fun updateDateText() {
        // The locale is read on each call, so a changed default shows up on the next update.
        val locale = Locale.getDefault()
        val instant = form.dateTime.toInstant()
        // Month abbreviations in some locales are lowercase, so the first character is
        // title-cased.
        val dateText = DateTimeFormatter.ofPattern("MMM d, uuuu", locale)
            .format(form.dateTime.toLocalDate())
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
        // The time comes from the injected formatter, via a java.util.Date built from the same
        // instant as the date text.
        val timeText = dateAndTimeFormatter.formatTime(Date.from(instant))
        if (dateState is MutableState) {
            dateState.value = dateState.value.copy(text = dateText)
        }
        if (timeState is MutableState) {
            timeState.value = timeState.value.copy(text = timeText)
        }
    }

    private fun updateCoordinatesText() {
        // UNKNOWN shows an empty field. Otherwise each coordinate goes through roundToScale(6),
        // and the two are joined with a comma and a space.
        val text = if (form.location == GeoLocation.UNKNOWN) {
            ""
        } else {
            form.location.latitude.roundToScale(6).toString() + ", " + form.location.longitude.roundToScale(6).toString()
        }
        if (coordinatesState is MutableState) {
            coordinatesState.value = coordinatesState.value.copy(text = text)
        }
    }

    private fun updateNoteText() {
        if (descriptionState is MutableState) {
            descriptionState.value = descriptionState.value.copy(text = form.note.value)
        }
    }

    private fun updatePhotos() {
        if (photosState is MutableState) {
            // Replaces the shown list with the form's current album in one write.
            photosState.value = photosState.value.copy(list = form.album.photos)
        }
    }

    // Fields are filled from the form only for places (the marks this edit takes).
    private fun refresh() {
        if (originalMark.markData !is MapMark.PlaceType) {
            return
        }
        // Pushes every field from the freshly loaded form, so any earlier edits in the State
        // holders are overwritten.
        updatePlaceTypes()
        updateTitleText()
        updatePhotos()
        updateNoteText()
        updateCoordinatesText()
        updateDateText()
    }

    private fun updateTitleText() {
        if (titleState is MutableState) {
            titleState.value = titleState.value.copy(text = form.title.value)
        }
    }

    private fun updatePlaceTypes() {
        if (placeTypesState is MutableState) {
            // Rebuilds the list so that only entries whose type equals form.type are selected. If
            // no entry matches, none is selected.
            placeTypesState.value = placeTypesState.value.map {
                it.copy(selected = form.type == it.type)
            }
        }
    }
}
