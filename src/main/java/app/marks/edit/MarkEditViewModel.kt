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
import eu.eldenia.features.marks.domain.entity.MarkStatus
import eu.eldenia.features.marks.presentation.edit.Album
import app.zaldetro.ui.DatePickUpData
import eu.eldenia.features.marks.presentation.edit.EditAction
import app.zaldetro.ui.Event
import eu.eldenia.features.marks.presentation.edit.MapPlaceEditForm
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState
import eu.eldenia.features.marks.presentation.edit.Note
import app.zaldetro.ui.TimePickUpData
import eu.eldenia.features.marks.presentation.edit.Title
import eu.eldenia.features.marks.presentation.edit.hasChanges
import eu.eldenia.features.marks.presentation.edit.toEditInput
import eu.eldenia.features.marks.presentation.edit.toUpdatedMark
import eu.eldenia.features.marks.presentation.edit.updateText
import images.ScaleImage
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
import math.roundTo
import messages.Message
import permissions.PermissionResult
import app.files2.PhotoFileManager
import photos.maxLengthValidator
import providers.AddressProvider
import providers.DateAndTimeFormatter
import app.location2.ResourceProvider
import repository.MarksRepository
import resources.R
import app.fishing.model.TextFieldState
import java.io.File
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Holds the stored mark and an edited copy in the form, and keeps photo files in step with them:
 * on delete, discard and save.
 */
class MarkEditViewModel(
    private val dateAndTimeFormatter: DateAndTimeFormatter,
    private val scaleImage: ScaleImage,
    private val marksRepository: MarksRepository,
    private val photoFileManager: PhotoFileManager,
    private val addressProvider: AddressProvider,
    resourceProvider: ResourceProvider
) : ViewModel() {

    private var isNewMark: Boolean = false

    /**
     * Throws until loadMark has assigned it, so any event that reads it before a successful Init
     * fails.
     */
    private var originalMark: Mark by Delegates.notNull()
    /**
     * Also unset until loadMark succeeds; assigned only with the result of toEditInput.
     */
    private var form: MapPlaceEditForm by Delegates.notNull()

    private val _messages = MutableStateFlow<List<Message>>(emptyList())
    val messagesFlow: StateFlow<List<Message>> = _messages.asStateFlow()

    private val _events = MutableSharedFlow<UiEffect>()
    val events: SharedFlow<UiEffect> = _events.asSharedFlow()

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

    val formState: EditFormState = object : EditFormState {
        override val type: State<List<PlaceType>> = placeTypesState
        override val title: State<TextFieldState> = titleState
        override val photoForm: State<MarkPhotosState> = photosState
        override val description: State<TextFieldState> = descriptionState
        override val location: State<TextFieldState> = coordinatesState
        override val date: State<TextFieldState> = dateState
        override val time: State<TextFieldState> = timeState
        private val loading: State<Boolean> = _loading
    }

    private fun sendEvent(event: EditAction) {
        // Messages pile up until removeMessage drops them by id.
        _messages.update { it + event }
    }

    // Removes every photo of the original and the edited album once the mark is gone.
    private suspend fun deleteAllPhotos() {
        // If the original cannot be converted, it counts as an empty album. distinct keeps a photo
        // that is in both albums from being removed twice.
        val originalAlbum = originalMark.toEditInput(photoFileManager)
            .mapLeft { Album() }
            .map { it.album }
            .merge()
        (originalAlbum.photos + form.album.photos).asSequence()
            .map(Album.Photo::id)
            .distinct()
            .forEach { photoFileManager.removeFile(it) }
    }

    // Removes photos added during this edit that the original mark does not have.
    private suspend fun deleteAddedPhotos() {
        val originalAlbum = originalMark.toEditInput(photoFileManager)
            .mapLeft { Album() }
            .map { it.album }
            .merge()
        // Compares whole Photo values, so only photos absent from the original album are removed.
        form.album.photos.asSequence()
            .filter { it !in originalAlbum.photos }
            .map(Album.Photo::id)
            .forEach { photoFileManager.removeFile(it) }
    }

    // Removes photos of the original mark that were dropped from the edited album.
    private suspend fun deleteRemovedPhotos() {
        val originalAlbum = originalMark.toEditInput(photoFileManager)
            .mapLeft { Album() }
            .map { it.album }
            .merge()
        val currentAlbum = form.album
        originalAlbum.photos.asSequence()
            .filter { it !in currentAlbum.photos }
            .map(Album.Photo::id)
            .forEach { photoFileManager.removeFile(it) }
    }

    /**
     * Each action runs in its own coroutine on viewModelScope. After a suspension point, actions
     * may overlap, and all of them share the form field.
     */
    fun dispatch(action: Event) {
        viewModelScope.launch {
            Logger.d("dispatch() called with: action = [$action]")
            when (action) {
                is Event.NoOp -> return@launch
                is Event.Init -> loadMark(action.markId, action.isNewMark, action.forceReload)
                is Event.BackClicked -> handleBack()
                Event.ViewMarkClicked -> _events.emit(UiEffect.ViewMark(originalMark))
                Event.DeleteClicked -> sendEvent(EditAction.DeleteDialog)
                Event.AddPhotoClicked -> sendEvent(EditAction.PhotoSourceDialog)
                is Event.MessageDismissed -> removeMessage(action.messageId)
                is Event.DeleteConfirmed -> {
                    // The mark is deleted before its dialog is dismissed, so the dialog stays
                    // until the repository call returns.
                    deleteMark()
                    removeMessage(action.messageId)
                }
                Event.SaveClicked -> saveMark()
                is Event.DiscardConfirmed -> discardChanges(action.messageId)
                is Event.PhotoRemoveClicked -> sendEvent(EditAction.RemovePhotoDialog(action.photo))
                is Event.PhotoRemoveConfirmed -> {
                    removePhoto(action.photo)
                    removeMessage(action.messageId)
                }
                is Event.SettingsSelected -> {
                    removeMessage(action.messageId)
                    _events.emit(UiEffect.OpenSettings)
                }
                is Event.NoteChanged -> updateText(descriptionState, action.text)
                is Event.NoteSubmitted -> {
                    setNote(action.text)
                    updateNoteText()
                }
                is Event.CameraSelected -> {
                    removeMessage(action.messageId)
                    _events.emit(UiEffect.RequestCameraPermission)
                }
                is Event.GallerySelected -> {
                    removeMessage(action.messageId)
                    _events.emit(UiEffect.OpenGallery)
                }
                is Event.PermissionResultReceived -> handlePermissionResult(action.result)
                is Event.PhotoPicked -> importPhoto(action.uri)
                is Event.PhotoTaken -> {
                    val uri = action.uri
                    importPhoto(uri)
                    // The captured original is no longer needed once it has been scaled.
                    uri?.toFile()?.delete()
                }
                is Event.PhotoAdded -> {
                    addPhoto(action.file)
                    updatePhotos()
                }
                Event.DateClicked -> openDatePicker()
                Event.TimeClicked -> openTimePicker()
                is Event.LocationPicked -> {
                    updateCoordinates(action.latitude, action.longitude)
                    updateCoordinatesText()
                }
                is Event.DatePicked -> {
                    setDate(action)
                    updateDateText()
                }
                is Event.TimePicked -> {
                    setTime(action)
                    updateDateText()
                }
                is Event.TitleChanged -> updateText(titleState, action.text)
                is Event.TitleSubmitted -> {
                    setTitle(action.text)
                    updateTitleText()
                }
                is Event.PlaceTypeSelected -> {
                    setAttachment(action.placeType)
                    updatePlaceTypes()
                }
            }
        }
    }

    /**
     * Only a permanent denial shows a dialog. The other refusals are ignored.
     */
    private suspend fun handlePermissionResult(result: PermissionResult) {
        when (result) {
            is PermissionResult.Granted -> _events.emit(UiEffect.LaunchCamera)
            is PermissionResult.Denied.Temporarily, PermissionResult.Cancelled.ByUser -> Unit
            is PermissionResult.Denied.ShouldShowRationale -> Unit
            is PermissionResult.Denied.Permanently -> sendEvent(EditAction.PermissionDeniedDialog)
        }
    }

    private fun loadMark(markId: String?, isNewMark: Boolean, forceReload: Boolean): Job =
        viewModelScope.launch {
            // States are declared read-only and are written only through this MutableState check,
            // the same pattern as the update functions.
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
            // A null id becomes a Left, so it takes the same failure path as a missing mark and
            // closes the screen.
            val idResult: Either<Unit, String> =
                if (markId == null) Either.Left(Unit) else Either.Right(markId)
            val markResult = idResult
                .map { marksRepository.getMark(it) }
                .flatten()
            markResult.onRight { originalMark = it }
            val formResult = markResult
                .map { it.toEditInput(photoFileManager) }
                .flatten()
            // The cast assumes toEditInput yields a MapPlaceEditForm for this mark.
            formResult.onRight { form = it as MapPlaceEditForm }
            // Any failure, whether no id, a repository error or a conversion error, closes the
            // screen with the requested id.
            formResult.onLeft { _events.emit(UiEffect.Close(isNewMark, markId)) }
            // Runs only after form has been set, because refresh reads both form and originalMark.
            formResult.onRight { refresh() }
        }

    private suspend fun handleBack() {
        // If the comparison fails, the form counts as unchanged and the screen closes without
        // asking.
        val hasChanges = form.hasChanges(originalMark, photoFileManager)
            .mapLeft { false }
            .merge()
        if (hasChanges) {
            sendEvent(EditAction.UnsavedChangesDialog)
            return
        }
        // Closes with the id held in the form.
        _events.emit(UiEffect.Close(isNewMark, form.id))
    }

    private suspend fun discardChanges(messageId: Long) {
        deleteAddedPhotos()
        removeMessage(messageId)
        // Only photos added in this session are removed, so the files of the stored mark stay
        // intact.
        _events.emit(UiEffect.Close(isNewMark, form.id))
    }

    private fun setDate(date: Event.DatePicked) {
        // The picker month is zero-based, and openDatePicker sends month.ordinal, so January
        // arrives as 0 and becomes withMonth(1).
        val newValue = form.dateTime.withYear(date.year)
            .withMonth(date.month + 1)
            .withDayOfMonth(date.day)
        // A date in the future is dropped and the form keeps its previous value, but the caller
        // still redraws the date text.
        if (newValue.toInstant().isAfter(Instant.now())) {
            return
        }
        form = form.copy(dateTime = newValue)
    }

    private suspend fun deleteMark() {
        val result: Either<UiEffect, UiEffect> = marksRepository.delete(form.id)
            .mapLeft { UiEffect.Error("Deletion failed") }
            .map { UiEffect.Close(true) }
        // Files are removed only after the repository deletion succeeds. A failed delete keeps
        // every photo.
        result.onRight { deleteAllPhotos() }
        _events.emit(result.merge())
    }

    private suspend fun updateCoordinates(latitude: Double, longitude: Double) {
        // Coordinates rejected by GeoLocation.create leave the previous location in place.
        form = GeoLocation.create(latitude, longitude)
            .mapLeft { form }
            .map { form.copy(location = it) }
            .merge()
    }

    private fun setNote(note: String) {
        form = form.copy(note = Note.of(note))
    }

    private fun addPhoto(file: File) {
        // The id is the file name without extension, and that is the key later passed to
        // removeFile. hasRemoteCopy = false lets removePhoto delete the file at once.
        val photo = Album.Photo(
            id = Id.of(file.nameWithoutExtension),
            remoteUri = Uri.fromFile(file).toString(),
            hasRemoteCopy = false
        )
        val newPhotos = form.album.photos + photo
        val album = form.album.copy(photos = newPhotos)
        form = form.copy(album = album)
    }

    private suspend fun removePhoto(photo: Album.Photo) {
        val newPhotos = form.album.photos.filter { it.id != photo.id }
        val album = form.album.copy(photos = newPhotos)
        form = form.copy(album = album)
        // Only files without a remote copy are removed here. The files of stored photos are
        // removed by deleteRemovedPhotos once saving succeeds.
        if (!photo.hasRemoteCopy) {
            photoFileManager.removeFile(photo.id)
        }
        updatePhotos()
    }

    private suspend fun saveMark() {
        val result = originalMark.toUpdatedMark(form, photoFileManager, addressProvider)
            .map { marksRepository.save(it) }
            .flatten()
        // Files of photos dropped from the album are removed only when the save succeeds.
        result.onRight { deleteRemovedPhotos() }
        _events.emit(UiEffect.MarkSaved(form.id))
        _events.emit(UiEffect.Close(false, form.id))
    }

    private fun openDatePicker() {
        sendEvent(
            EditAction.DatePickerAction(
                DatePickUpData(
                    year = form.dateTime.year,
                    month = form.dateTime.month.ordinal,
                    day = form.dateTime.dayOfMonth
                )
            )
        )
    }

    private fun openTimePicker() {
        sendEvent(
            EditAction.TimePickerAction(
                TimePickUpData(
                    hour = form.dateTime.hour,
                    minute = form.dateTime.minute
                )
            )
        )
    }

    private fun setTime(time: Event.TimePicked) {
        val newValue = form.dateTime.withHour(time.hour)
            .withMinute(time.minute)
        // The same rule as setDate: a time that would lie in the future is ignored.
        if (newValue.toInstant().isAfter(Instant.now())) {
            return
        }
        form = form.copy(dateTime = newValue)
    }

    private fun setTitle(title: String) {
        form = form.copy(title = Title.of(title))
    }

    private fun setAttachment(type: PlaceType) {
        form = form.copy(type = type.type)
    }

    private suspend fun importPhoto(uri: Uri) {
        // A scaling failure is ignored. On success the file goes back through dispatch as
        // PhotoAdded, so it is added in a new coroutine.
        scaleImage(uri)
            .map { Event.PhotoAdded(it) }
            .onRight { dispatch(it) }
    }

    private fun removeMessage(messageId: Long) {
        _messages.update { items -> items.filter { it.id != messageId } }
    }

    private fun updateDateText() {
        val locale = Locale.getDefault()
        val instant = form.dateTime.toInstant()
        val dateText = DateTimeFormatter.ofPattern("MMM d, uuuu", locale)
            .format(form.dateTime.toLocalDate())
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
        val timeText = dateAndTimeFormatter.formatTime(Date.from(instant))
        if (dateState is MutableState) {
            dateState.value = dateState.value.copy(text = dateText)
        }
        if (timeState is MutableState) {
            timeState.value = timeState.value.copy(text = timeText)
        }
    }

    private fun updateCoordinatesText() {
        // An empty location is shown as a blank field rather than as coordinates.
        val text = if (form.location == GeoLocation.empty()) {
            ""
        } else {
            form.location.latitude.roundTo(6).toString() + ", " + form.location.longitude.roundTo(6).toString()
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
            photosState.value = photosState.value.copy(photos = form.album.photos)
        }
    }

    // Fields are filled from the form only for marks in the active state.
    private fun refresh() {
        if (originalMark.status !is MarkStatus.Active) {
            return
        }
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
            placeTypesState.value = placeTypesState.value.map {
                // Marks exactly the entries whose type equals the form's type and clears all the
                // others.
                it.copy(selected = form.type == it.type)
            }
        }
    }
}
