/*
 * Holds the editing state of one map mark's catch data (fish, bait, technique, length, weight,
 * water temperature, note, photos, location and date-time) and saves or deletes it. The UI sends
 * actions to launchAction, which starts one coroutine per action and routes it to a handler. Each
 * handler replaces the immutable form copy and then pushes formatted text into the Compose states
 * that states exposes. Dialogs go out as entries of messagesFlow, and one-shot navigation or
 * picker requests go out as effects on eventsFlow. OnInit must come first: loadData sets
 * originalMark, form and measurementSystem, which almost every handler reads. Photo files stay on
 * disk until save, discard or delete decides which ones to remove.
 */
package app.zaldetro.ui2

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import baits.baitIconUrl
import catchlogform.AddPhotoFile
import app.zaldetro.ui.OnCloseClicked
import catchlogform.ZaldeTroAction
import app.zaldetro.ui.ZaldeTroEditForm
import markedit.OnLengthChanged
import markedit.OnNoteChanged
import markedit.OnWaterTemperatureChanged
import markedit.OnWeightChanged
import app.zaldetro.ui.OnCancelEditConfirmClicked
import app.zaldetro.ui.DatePickUpData
import app.zaldetro.ui.OnDeleteConfirmClicked
import app.zaldetro.ui.PlaceEditStateChanged
import app.zaldetro.ui.OnMessageDismissed
import app.zaldetro.ui.OnDeleteClicked
import app.zaldetro.ui.OnAddPhotoClicked
import app.zaldetro.ui.OpenCameraClicked
import app.zaldetro.ui.OpenGalleryClicked
import app.zaldetro.ui.GotCameraResult
import app.zaldetro.ui.OnEditAppSettingsClicked
import app.zaldetro.ui.OnEmptyEvent
import app.zaldetro.ui.OnCancel
import app.zaldetro.ui.OnUnspecifiedEvent
import app.zaldetro.ui.OnFishTypeSelected
import app.zaldetro.ui.OnBaitSelected
import app.zaldetro.ui.OnTechniqueSelected
import app.zaldetro.ui.OnLocationClicked
import markedit.OnCustomBaitChanged
import markedit.OnCustomTechniqueChanged
import eu.eldenia.features.marks.presentation.edit.FishId
import app.zaldetro.ui.LengthUnit
import app.zaldetro.ui.OnInit
import app.zaldetro.ui.MeasurementSystem
import app.zaldetro.ui.OnDateSelected
import markedit.OnTimeSelected
import app.zaldetro.ui.OnDatePickerClicked
import app.zaldetro.ui.GalleryImageEvent
import app.zaldetro.ui.OnTimePickerClicked
import eu.eldenia.features.marks.presentation.edit.OnDeletePhotoConfirmed
import eu.eldenia.features.marks.presentation.edit.OnPhotoClicked
import app.zaldetro.ui.OnSaveClicked
import app.zaldetro.ui.LocationSelected
import catchlogform.TemperatureUnit
import app.zaldetro.ui.TimePickUpData
import catchlogform.WeightUnit
import contests.ContestsInteractors
import contests.RemoveContestCatch
import contests.UpdateContestCatch
import deeper.persistence.couchbase.domain.entity.DocId
import eu.eldenia.core.measurement.Length
import eu.eldenia.core.measurement.Mass
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.measurement.Unspecified
import eu.eldenia.core.measurement.celsius
import eu.eldenia.core.measurement.coerceAtMost
import eu.eldenia.core.measurement.coerceIn
import eu.eldenia.core.measurement.centimeters
import eu.eldenia.core.measurement.fahrenheit
import eu.eldenia.core.measurement.inCelsius
import eu.eldenia.core.measurement.inCentimeters
import eu.eldenia.core.measurement.inFahrenheit
import eu.eldenia.core.measurement.inInches
import eu.eldenia.core.measurement.inKilograms
import eu.eldenia.core.measurement.inPounds
import eu.eldenia.core.measurement.inches
import eu.eldenia.core.measurement.kilograms
import eu.eldenia.core.measurement.pounds
import eu.eldenia.core.utils.Id
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.marks.domain.entity.Fish
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.presentation.edit.Album
import eu.eldenia.features.marks.presentation.edit.EditAction
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState
import eu.eldenia.features.marks.presentation.edit.Note
import eu.eldenia.features.marks.presentation.edit.hasChanges
import eu.eldenia.features.marks.presentation.edit.toEditForm
import eu.eldenia.features.marks.presentation.edit.toMark
import imaging.ScaleImage
import java.io.File
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.files2.PhotoFileManager
import app.files2.decimalValidator
import markedit.loadMeasurementSystem
import app.files2.maxLengthValidator
import app.files2.signedDecimalValidator
import app.error2.NotFoundFailure
import app.marks3.GeoLocation
import app.marks3.Mark
import app.marks3.isOtherBait
import app.marks3.isOtherTechnique
import markrepository.BaitsRepository
import markrepository.FishRepository
import markrepository.MarksRepository
import markrepository.SearchRepository
import app.fishing.res.StringIds
import app.ui.format.roundToScale
import runtime.DataResult
import app.location2.DateFormatter2
import app.location2.LocationFormatter
import app.location2.ResourceProvider
import app.result.Result
import techniques.techniqueIconUrl
import app.fishing.model.TextFieldState
import uimessages.UiMessage
import app.units2.TextLabels
import app.async.SuspendAction
import kotlin.properties.Delegates

/**
 * unitsFormatter is a plain constructor parameter, read only by the length and weight label
 * initializers below, so it is not kept as a property.
 */
class ZaldeTroEditViewModel(
    private val dateAndTimeFormatter: DateFormatter2,
    private val scaleImage: ScaleImage,
    private val getUserPreferredUnits: SuspendAction,
    private val marksRepository: MarksRepository,
    private val fishesRepository: FishRepository,
    private val baitsRepository: BaitsRepository,
    private val techniquesRepository: SearchRepository,
    private val photoFileManager: PhotoFileManager,
    private val addressProvider: LocationFormatter,
    private val resourceProvider: ResourceProvider,
    private val contestsInteractors: ContestsInteractors,
    unitsFormatter: TextLabels,
) : ViewModel() {

    /**
     * Reading any of these three before its first assignment throws IllegalStateException;
     * loadData uses that to detect an earlier load, and the normalize functions catch it.
     * originalMark is the mark as loaded, the baseline for change detection and for working out
     * which photo files to delete.
     */
    private var originalMark: Mark by Delegates.notNull()
    /**
     * Every edit replaces form with a copy; the Compose states below do not follow it
     * automatically and change only when an update or load function writes them.
     */
    private var form: ZaldeTroEditForm by Delegates.notNull()
    /**
     * Decides the unit in which typed numbers are parsed and stored values are formatted back, so
     * the same form value shows as centimeters or inches, and so on.
     */
    private var measurementSystem: MeasurementSystem by Delegates.notNull()

    // Passed along with the close effect when the screen is left
    private var refreshOnClose = false

    /**
     * Pending dialogs, in the order they were appended; an entry leaves the list only through
     * removeMessage with its id.
     */
    private val _messages: MutableStateFlow<List<UiMessage>> = MutableStateFlow(emptyList())
    val messagesFlow: StateFlow<List<UiMessage>> = _messages.asStateFlow()

    /**
     * Created with no replay and no buffer: emit suspends until every collector has taken the
     * effect, and an effect emitted while nothing collects is dropped.
     */
    private val _events: MutableSharedFlow<UiEffect> = MutableSharedFlow()
    val eventsFlow: SharedFlow<UiEffect> = _events.asSharedFlow()

    /**
     * Each field state is created by mutableStateOf but typed as read-only State, so writes below
     * first check `is MutableState` to smart-cast, while the UI can only read them through states.
     */
    private val fishState: State<TextFieldState> =
        mutableStateOf(TextFieldState(label = resourceProvider.getString(StringIds.fishTitle)))
    /**
     * maxDecDigits = 0 admits whole numbers only, which matches the "####" pattern that
     * updateLengthText writes back.
     */
    private val lengthState: State<TextFieldState> = mutableStateOf(
        TextFieldState(
            label = resourceProvider.formatString(StringIds.lengthTitle, unitsFormatter.subtitle),
            validator = decimalValidator(maxDecDigits = 0),
        )
    )
    /**
     * At most three integer and two decimal digits, such as "123.45", in line with the "###.##"
     * pattern of updateWeightText.
     */
    private val weightState: State<TextFieldState> = mutableStateOf(
        TextFieldState(
            label = resourceProvider.formatString(StringIds.weightTitle, unitsFormatter.title),
            validator = decimalValidator(maxIntDigits = 3, maxDecDigits = 2),
        )
    )
    private val photosState: State<MarkPhotosState> = mutableStateOf(MarkPhotosState())
    private val noteState: State<TextFieldState> =
        mutableStateOf(TextFieldState(label = resourceProvider.getString(StringIds.noteTitle)))
    private val baitState: State<IconTextState> =
        mutableStateOf(IconTextState(label = resourceProvider.getString(StringIds.baitTitle)))
    private val otherBaitState: State<Boolean> = mutableStateOf(false)
    /**
     * Custom bait names are capped at 60 characters by the validator; the technique field below
     * uses the same cap.
     */
    private val baitCustomNameState: State<TextFieldState> = mutableStateOf(
        TextFieldState(
            label = resourceProvider.getString(StringIds.baitCustomNameTitle),
            validator = maxLengthValidator(60),
        )
    )
    private val techniqueState: State<IconTextState> =
        mutableStateOf(IconTextState(label = resourceProvider.getString(StringIds.techniqueTitle)))
    private val otherTechniqueState: State<Boolean> = mutableStateOf(false)
    private val techniqueCustomNameState: State<TextFieldState> = mutableStateOf(
        TextFieldState(
            label = resourceProvider.getString(StringIds.techniqueCustomNameTitle),
            validator = maxLengthValidator(60),
        )
    )
    /**
     * Starts without a label because the label names the temperature unit, which loadData sets
     * once the measurement system is loaded.
     */
    private val temperatureState: State<TextFieldState> =
        mutableStateOf(TextFieldState(validator = signedDecimalValidator()))
    private val locationState: State<TextFieldState> =
        mutableStateOf(TextFieldState(label = resourceProvider.getString(StringIds.locationTitle)))
    private val dateState: State<TextFieldState> =
        mutableStateOf(TextFieldState(label = resourceProvider.getString(StringIds.dateTitle)))
    private val timeState: State<TextFieldState> =
        mutableStateOf(TextFieldState(label = resourceProvider.getString(StringIds.timeTitle)))
    /**
     * Set by loadData to !isNew; the states object below keeps it only in a private member.
     */
    private val existingMarkState: State<Boolean> = mutableStateOf(false)

    /**
     * One read-only view over all field states, handed to the UI; it shares the instances above,
     * so every write here is seen through it.
     */
    val states: FormState = object : FormState {
        override val fish: State<TextFieldState> = fishState
        override val length: State<TextFieldState> = lengthState
        override val weight: State<TextFieldState> = weightState
        override val photos: State<MarkPhotosState> = photosState
        override val note: State<TextFieldState> = noteState
        override val bait: State<IconTextState> = baitState
        override val otherBait: State<Boolean> = otherBaitState
        override val baitCustomName: State<TextFieldState> = baitCustomNameState
        override val technique: State<IconTextState> = techniqueState
        override val otherTechnique: State<Boolean> = otherTechniqueState
        override val techniqueCustomName: State<TextFieldState> = techniqueCustomNameState
        override val temperature: State<TextFieldState> = temperatureState
        override val location: State<TextFieldState> = locationState
        override val date: State<TextFieldState> = dateState
        override val time: State<TextFieldState> = timeState
        private val existingMark: State<Boolean> = existingMarkState
    }

    /**
     * Each action runs in its own viewModelScope coroutine, so a handler that suspends (a
     * repository call or an emit) can interleave with later actions, and each handler then works
     * on whatever form holds at that moment. Actions not listed fall to else and are ignored.
     */
    fun launchAction(action: ZaldeTroAction) {
        viewModelScope.launch {
            when (action) {
                is PlaceEditStateChanged -> handlePermissionResult(action.result)
                is OnInit -> loadData(action.markId, action.isFromBottomSheet, !action.isRoot)
                is OnCloseClicked -> onBack()
                is OnCancelEditConfirmClicked -> discardChanges(action.messageId)
                is OnDateSelected -> setDate(action)
                is OnTimeSelected -> setTime(action)
                is OnDeleteConfirmClicked -> {
                    // The confirmation dialog is removed before the delete starts, so it is gone
                    // even while the repository call is pending.
                    removeMessage(action.messageId)
                    deleteMark()
                }
                is OnLengthChanged -> setLength(action.length)
                is OnWeightChanged -> setWeight(action.weight)
                is OnWaterTemperatureChanged -> setTemperature(action.waterTemperature)
                is OnNoteChanged -> setNote(action.note)
                is LocationSelected -> setLocation(action.latitude, action.longitude)
                is AddPhotoFile -> addPhoto(action.file)
                is OnPhotoClicked -> appendMessage(EditAction.DeletePhotoMessage(action.photo))
                is OnDeletePhotoConfirmed -> {
                    // The dialog entry goes first, then the photo leaves the album and, if it is
                    // neither remote nor original, its file is deleted.
                    removeMessage(action.messageId)
                    removePhoto(action.photo)
                }
                is GalleryImageEvent -> addPhotoFromUri(action.uri)
                is OnDatePickerClicked -> showDatePicker()
                is OnTimePickerClicked -> showTimePicker()
                is OnSaveClicked -> save()
                is OnMessageDismissed -> removeMessage(action.messageId)
                // The screen's dialogs (brinotix.showMessage): deleting asks first, a photo comes
                // from the camera or the gallery, a denied camera leads to the app's settings.
                is OnDeleteClicked -> appendMessage(EditAction.EmptyEditActionFour)
                is OnAddPhotoClicked -> appendMessage(EditAction.EmptyEditActionOne)
                is OpenCameraClicked -> closeMessageWith(action.messageId, UiEffect.Dismiss)
                is OpenGalleryClicked -> closeMessageWith(action.messageId, UiEffect.Undo)
                is OnEditAppSettingsClicked -> closeMessageWith(action.messageId, UiEffect.Retry)
                is GotCameraResult -> action.uri?.let { addPhotoFromUri(it) }
                // The pickers the host opens for each effect, and their answers.
                is OnEmptyEvent -> _events.emit(UiEffect.NavigateToTypeOfFish(form.location))
                is OnCancel -> _events.emit(UiEffect.Cancel)
                is OnUnspecifiedEvent -> _events.emit(UiEffect.Refresh)
                is OnLocationClicked -> _events.emit(UiEffect.NavigateToLocationUpdate(originalMark))
                is OnFishTypeSelected -> action.fish?.let {
                    // A null selection changes nothing; otherwise the id is stored first so that
                    // loadFish resolves the new name from it.
                    form = form.copy(fishId = FishId(it.id))
                    loadFish()
                }
                is OnBaitSelected -> action.bait?.let {
                    form = form.copy(bait = it)
                    loadBait()
                }
                is OnTechniqueSelected -> action.technique?.let {
                    form = form.copy(technique = it)
                    loadTechnique()
                }
                is OnCustomBaitChanged -> form = form.copy(bait = form.bait.copy(customValue = action.customBait))
                is OnCustomTechniqueChanged ->
                    form = form.copy(technique = form.technique.copy(customValue = action.customTechnique))
                else -> Unit
            }
        }
    }

    /**
     * Drops every entry with this id; an unknown id leaves the list unchanged.
     */
    fun removeMessage(id: Long) {
        _messages.update { messages -> messages.filter { it.id != id } }
    }

    /**
     * The dialog is removed before the effect is emitted, so it disappears even if emit suspends
     * waiting for a collector.
     */
    private suspend fun closeMessageWith(messageId: Long, effect: UiEffect) {
        removeMessage(messageId)
        _events.emit(effect)
    }

    /**
     * Only Granted and Permanent lead anywhere: Granted emits Confirm and Permanent adds a dialog,
     * while the other results are ignored.
     */
    private suspend fun handlePermissionResult(status: DataResult) {
        when (status) {
            is DataResult.Granted -> _events.emit(UiEffect.Confirm)
            is DataResult.Denied.Request, is DataResult.Initial -> Unit
            is DataResult.Denied.Rationale -> Unit
            is DataResult.Denied.Permanent -> appendMessage(EditAction.EmptyEditActionTwo)
        }
    }

    /**
     * Runs in a further coroutine, so the one launched by launchAction finishes without waiting for
     * the load.
     */
    private fun loadData(markId: String?, refreshOnClose: Boolean, isNew: Boolean): Job =
        viewModelScope.launch {
            // Stored before the early return below, so a repeated OnInit still updates the close
            // flag.
            this@ZaldeTroEditViewModel.refreshOnClose = refreshOnClose
            if (existingMarkState is MutableState) existingMarkState.value = !isNew
            // When isNew is false, reading originalMark either succeeds, meaning an earlier load
            // already set it, so the coroutine returns; or it throws IllegalStateException, which
            // is swallowed, and loading goes on. When isNew is true, the mark is always loaded
            // again.
            if (!isNew) {
                // Nothing to load when the mark is already set
                try {
                    originalMark.id
                    return@launch
                } catch (e: Throwable) {
                }
            }
            // Loaded before the mark because refreshFields formats every measurement in these
            // units.
            measurementSystem = loadMeasurementSystem(getUserPreferredUnits)
            val unitResId = when (measurementSystem.temperatureUnit) {
                TemperatureUnit.Celsius -> StringIds.celsiusUnit
                TemperatureUnit.Fahrenheit -> StringIds.fahrenheitUnit
            }
            val temperatureLabel = resourceProvider.formatString(
                StringIds.temperatureTitle,
                resourceProvider.getString(unitResId),
            )
            if (temperatureState is MutableState) {
                temperatureState.value = temperatureState.value.copy(label = temperatureLabel)
            }
            // A null id skips the repository and is treated as not found, which leads to
            // NavigateBack below.
            val markResult = if (markId == null) Result.Failure(NotFoundFailure) else marksRepository.get(markId)
            if (markResult is Result.Success) {
                originalMark = markResult.value
            }
            val formResult = when (markResult) {
                is Result.Success -> toEditForm(markResult.value, photoFileManager)
                is Result.Failure -> markResult
            }
            // On failure the screen is asked to go back and form stays unset, so handlers that
            // read form would throw until a later load succeeds.
            when (formResult) {
                is Result.Success -> form = formResult.value as ZaldeTroEditForm
                is Result.Failure -> _events.emit(UiEffect.NavigateBack(refreshOnClose, markId))
            }
            if (formResult is Result.Success) {
                refreshFields()
            }
        }

    /**
     * Rebuilds the original album from originalMark on each call; if that conversion fails the
     * baseline is an empty Album, so any photo in the form counts as a change.
     */
    private suspend fun photosChanged(): Boolean {
        val originalAlbum = when (val result = toEditForm(originalMark, photoFileManager)) {
            is Result.Success -> result.value.album
            is Result.Failure -> Album()
        }
        return originalAlbum != form.album
    }

    private suspend fun onBack() {
        // A failed comparison counts as no changes, so the screen closes without asking.
        val changed = when (val result = hasChanges(form, originalMark, photoFileManager)) {
            is Result.Success -> result.value
            is Result.Failure -> false
        }
        if (changed) {
            appendMessage(EditAction.EmptyEditActionThree)
            return
        }
        _events.emit(UiEffect.NavigateBack(refreshOnClose, form.id.value))
    }

    private suspend fun discardChanges(messageId: Long) {
        // Files of photos added in this session are deleted before leaving, so discarding leaves
        // no orphaned files; original files are kept.
        deleteNewPhotos()
        removeMessage(messageId)
        _events.emit(UiEffect.NavigateBack(refreshOnClose, form.id.value))
    }

    private fun setDate(date: OnDateSelected) {
        // Picker months are zero-based: showDatePicker sends month.ordinal, so May goes out as 4
        // and comes back as withMonth(4 + 1). Hour and minute are kept.
        val time = form.dateTime.withYear(date.year).withMonth(date.month + 1).withDayOfMonth(date.dayOfMonth)
        // A moment in the future is rejected silently: form and the date text keep their old
        // values and no dialog is shown.
        if (time.toInstant().isAfter(Instant.now())) {
            return
        }
        form = form.copy(dateTime = time)
        updateDateText()
    }

    private suspend fun deleteMark() {
        // Photo files and the contest entry are removed only after the repository delete succeeds;
        // on failure they stay and a toast effect is emitted instead.
        val effect = when (marksRepository.delete(form.id)) {
            is Result.Success -> {
                deleteAllPhotos()
                removeFromContest()
                UiEffect.NavigateBack(true)
            }
            is Result.Failure -> UiEffect.DisplayErrorToast("Deletion failed")
        }
        _events.emit(effect)
    }

    /**
     * Parses with BigDecimal in the user's unit, so "42" with inches gives 42f.inches. Empty or
     * malformed text, such as "4a", throws and stores Length.Unspecified; an unloaded
     * measurementSystem lands in the same catch. The text field is not rewritten here.
     */
    private fun setLength(text: String) {
        try {
            val floatValue = BigDecimal(text).toFloat()
            val length = when (measurementSystem.lengthUnit) {
                LengthUnit.Centimeter -> floatValue.centimeters
                LengthUnit.Inch -> floatValue.inches
            }
            form = form.copy(length = length)
        } catch (e: Throwable) {
            form = form.copy(length = Length.Unspecified)
        }
    }

    private suspend fun setLocation(latitude: Double, longitude: Double) {
        // fold applies the first lambda on success and the second on failure, so invalid
        // coordinates keep the form's current location, and the text is refreshed either way.
        val newForm = GeoLocation.fromCoordinates(latitude, longitude).fold({ form.copy(location = it) }, { form })
        form = newForm
        updateLocationText()
    }

    private fun setNote(text: String) {
        form = form.copy(note = Note(text))
    }

    private fun addPhoto(file: File) {
        // The file name becomes the photo id, as a stored photo's file id; a new photo is never
        // remote.
        val photo = Album.Photo(Id(file.name), Uri.fromFile(file).toString(), false)
        // New photos go to the end of the album, and photosState is refreshed so the UI shows them
        // at once.
        val photos = form.album.photos + photo
        form = form.copy(album = form.album.copy(photos = photos))
        updatePhotosText()
    }

    private suspend fun removePhoto(photo: Album.Photo) {
        // Matches by id, so every album entry with that id is removed.
        val photos = form.album.photos.filter { it.id != photo.id }
        form = form.copy(album = form.album.copy(photos = photos))
        // Only local photos have files here; a remote photo is just dropped from the album.
        // Files of original photos are deleted by save once it succeeds.
        val originalAlbum = when (val result = toEditForm(originalMark, photoFileManager)) {
            is Result.Success -> result.value.album
            is Result.Failure -> Album()
        }
        // A photo that is remote or part of the original mark keeps its file here;
        // deleteRemovedPhotos handles original ones after a successful save.
        if (!photo.hasRemoteCopy && photo !in originalAlbum.photos) {
            photoFileManager.delete(photo.id)
        }
        updatePhotosText()
    }

    private suspend fun save() {
        // Values are capped and their texts rewritten first, so what is saved is what the fields
        // then show.
        normalizeLength()
        normalizeWeight()
        normalizeTemperature()
        // The contest entry is removed when the album differs from the original, before toMark and
        // the repository save run.
        if (photosChanged()) {
            removeFromContest()
        }
        val markResult = toMark(originalMark, form, photoFileManager, addressProvider)
        val saveResult = when (markResult) {
            is Result.Success -> marksRepository.save(markResult.value)
            is Result.Failure -> markResult
        }
        // Only after a successful save are removed original photos deleted and the contest
        // updated; on failure a toast is emitted, the screen stays open and every file is kept.
        if (saveResult is Result.Success) {
            deleteRemovedPhotos()
            updateContest()
        } else {
            _events.emit(UiEffect.DisplayErrorToast("Saving failed"))
            return
        }
        // Upload is requested before closing, and each emit waits for the collector, so the host
        // sees the two effects in this order.
        _events.emit(UiEffect.UploadPhotos(form.id.value))
        _events.emit(UiEffect.NavigateBack(false, form.id.value, true))
    }

    private fun showDatePicker() {
        // month.ordinal is zero-based, matching the + 1 in setDate.
        val data = DatePickUpData(form.dateTime.year, form.dateTime.month.ordinal, form.dateTime.dayOfMonth)
        appendMessage(EditAction.DatePickerDialog(data))
    }

    private fun showTimePicker() {
        val data = TimePickUpData(form.dateTime.hour, form.dateTime.minute)
        appendMessage(EditAction.TimePickerDialog(data))
    }

    private fun setTime(time: OnTimeSelected) {
        // Keeps the date and replaces hour and minute; on today's date, an hour later than now is
        // rejected and nothing changes.
        val dateTime = form.dateTime.withHour(time.hour).withMinute(time.minute)
        if (dateTime.toInstant().isAfter(Instant.now())) {
            return
        }
        form = form.copy(dateTime = dateTime)
        updateDateText()
    }

    /**
     * Same scheme as setLength: "-3.5" with Celsius gives -3.5f.celsius, and text that cannot be
     * parsed stores Temperature.Unspecified.
     */
    private fun setTemperature(text: String) {
        try {
            val floatValue = BigDecimal(text).toFloat()
            val temperature = when (measurementSystem.temperatureUnit) {
                TemperatureUnit.Celsius -> floatValue.celsius
                TemperatureUnit.Fahrenheit -> floatValue.fahrenheit
            }
            form = form.copy(temperature = temperature)
        } catch (e: Throwable) {
            form = form.copy(temperature = Temperature.Unspecified)
        }
    }

    /**
     * "2.5" with pounds gives 2.5f.pounds; empty or malformed text stores Mass.Unspecified.
     */
    private fun setWeight(text: String) {
        try {
            val floatValue = BigDecimal(text).toFloat()
            val weight = when (measurementSystem.weightUnit) {
                WeightUnit.Kilogram -> floatValue.kilograms
                WeightUnit.Pound -> floatValue.pounds
            }
            form = form.copy(weight = weight)
        } catch (e: Throwable) {
            form = form.copy(weight = Mass.Unspecified)
        }
    }

    private suspend fun addPhotoFromUri(uri: Uri) {
        // The scaled file goes through launchAction again, so it is added in a new coroutine; a failed
        // scale adds nothing.
        val result = scaleImage(uri)
        if (result is Result.Success) {
            launchAction(AddPhotoFile(result.value))
        }
    }

    /**
     * An unspecified length just clears the field text; otherwise the value is capped at
     * maxFishLength and written back in the user's unit, so a too-large entry shows as the cap
     * after saving.
     */
    private fun normalizeLength() {
        try {
            if (form.length == Length.Unspecified) {
                if (lengthState is MutableState) lengthState.value = lengthState.value.copy(text = "")
                return
            }
            val length = form.length.coerceAtMost(maxFishLength)
            form = form.copy(length = length)
            updateLengthText()
        } catch (e: IllegalStateException) {
            // The form is not loaded yet
        }
    }

    /**
     * Unlike length and weight, temperature is clamped at both ends, to minWaterTemperature and
     * maxWaterTemperature.
     */
    private fun normalizeTemperature() {
        try {
            if (form.temperature == Temperature.Unspecified) {
                if (temperatureState is MutableState) {
                    temperatureState.value = temperatureState.value.copy(text = "")
                }
                return
            }
            val temperature = form.temperature.coerceIn(minWaterTemperature, maxWaterTemperature)
            form = form.copy(temperature = temperature)
            updateTemperatureText()
        } catch (e: IllegalStateException) {
            // The form is not loaded yet
        }
    }

    private fun normalizeWeight() {
        try {
            if (form.weight == Mass.Unspecified) {
                if (weightState is MutableState) weightState.value = weightState.value.copy(text = "")
                return
            }
            val weight = form.weight.coerceAtMost(maxFishWeight)
            form = form.copy(weight = weight)
            updateWeightText()
        } catch (e: IllegalStateException) {
            // The form is not loaded yet
        }
    }

    /**
     * Runs only when the mark is a contest catch; a failed lookup counts as not one, and the
     * update's result is not checked.
     */
    private suspend fun updateContest() {
        val isContestCatch = when (val result = contestsInteractors.isContestCatch.execute(DocId.of(originalMark.id))) {
            is Result.Success -> result.value
            is Result.Failure -> false
        }
        if (!isContestCatch) {
            return
        }
        val params = UpdateContestCatch.Params(DocId.of(originalMark.id), ContestId.empty())
        contestsInteractors.updateContestCatch.execute(params)
    }

    /**
     * Called whether or not the mark is in a contest, and its result is ignored.
     */
    private suspend fun removeFromContest() {
        val params = RemoveContestCatch.Params(ContestId.empty(), DocId.of(originalMark.id))
        contestsInteractors.removeContestCatch.execute(params)
    }

    /**
     * A failed lookup shows a blank name and icon, but the other-bait flag still comes from the
     * form's bait.
     */
    private suspend fun loadBait() {
        val (name, iconUrl) = when (val result = baitsRepository.get(form.bait.code)) {
            is Result.Success -> result.value.name to baitIconUrl(result.value)
            is Result.Failure -> "" to ""
        }
        if (baitState is MutableState) {
            baitState.value = baitState.value.copy(text = name, iconUrl = iconUrl)
        }
        if (otherBaitState is MutableState) {
            otherBaitState.value = form.bait.isOtherBait()
        }
        if (baitCustomNameState is MutableState) {
            // A custom name equal to the bait name is not shown again
            val customName = form.bait.customValue.takeIf { it != name }
            baitCustomNameState.value = baitCustomNameState.value.copy(text = customName ?: "")
        }
    }

    /**
     * The date comes from the "MMM d, uuuu" pattern in the default locale, with its first letter
     * upper-cased for locales that abbreviate months in lower case; the time comes from the
     * injected formatter, using the same instant.
     */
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

    private suspend fun loadFish() {
        // An empty id skips the repository and leaves a blank fish name, as a failed lookup does.
        val fishId = form.fishId.value.takeIf { it.isNotEmpty() }
        val result = if (fishId == null) Result.Failure(NotFoundFailure) else fishesRepository.get(fishId)
        val fish = when (result) {
            is Result.Success -> result.value
            is Result.Failure -> Fish("", "")
        }
        if (fishState is MutableState) {
            fishState.value = fishState.value.copy(text = fish.name)
        }
    }

    /**
     * BigDecimal(value.toString()) formats the float's shortest decimal text, not its binary
     * expansion. "####" keeps no fraction digits and DecimalFormat rounds half-even, so 12.5 shows
     * "12" and 13.5 shows "14". Locale.US keeps '.' as separator, which setLength's BigDecimal
     * parse can read back.
     */
    private fun updateLengthText() {
        val text = if (form.length == Length.Unspecified) {
            ""
        } else {
            val value = when (measurementSystem.lengthUnit) {
                LengthUnit.Centimeter -> form.length.inCentimeters
                LengthUnit.Inch -> form.length.inInches
            }
            DecimalFormat("####", DecimalFormatSymbols(Locale.US)).format(BigDecimal(value.toString()))
        }
        if (lengthState is MutableState) {
            lengthState.value = lengthState.value.copy(text = text)
        }
    }

    private fun updateLocationText() {
        // Both coordinates are rounded to six decimals; GeoLocation.UNKNOWN shows as an empty
        // field.
        val text = if (form.location == GeoLocation.UNKNOWN) {
            ""
        } else {
            "${form.location.latitude.roundToScale(6)}, ${form.location.longitude.roundToScale(6)}"
        }
        if (locationState is MutableState) {
            locationState.value = locationState.value.copy(text = text)
        }
    }

    private fun updateNoteText() {
        if (noteState is MutableState) {
            noteState.value = noteState.value.copy(text = form.note.value)
        }
    }

    private fun updatePhotosText() {
        if (photosState is MutableState) {
            photosState.value = photosState.value.copy(list = form.album.photos)
        }
    }

    /**
     * For mark data other than MapMark.ZaldeTro the fields keep their initial texts. Otherwise
     * every field is filled from form, with lookups for fish, bait and technique.
     */
    private suspend fun refreshFields() {
        if (originalMark.markData !is MapMark.ZaldeTro) {
            return
        }
        loadFish()
        updateLengthText()
        updateWeightText()
        updatePhotosText()
        updateNoteText()
        loadBait()
        loadTechnique()
        updateTemperatureText()
        updateLocationText()
        updateDateText()
    }

    /**
     * Same scheme as loadBait: a failed lookup blanks name and icon, and a custom value equal to
     * the technique name shows as "".
     */
    private suspend fun loadTechnique() {
        val (name, iconUrl) = when (val result = techniquesRepository.get(form.technique.code)) {
            is Result.Success -> result.value.name to techniqueIconUrl(result.value)
            is Result.Failure -> "" to ""
        }
        if (techniqueState is MutableState) {
            techniqueState.value = techniqueState.value.copy(text = name, iconUrl = iconUrl)
        }
        if (otherTechniqueState is MutableState) {
            otherTechniqueState.value = form.technique.isOtherTechnique()
        }
        if (techniqueCustomNameState is MutableState) {
            // A custom name equal to the technique name is not shown again
            val customName = form.technique.customValue.takeIf { it != name }
            techniqueCustomNameState.value = techniqueCustomNameState.value.copy(text = customName ?: "")
        }
    }

    /**
     * One fraction digit with half-even rounding: 21.25 shows "21.2", and a whole value such as
     * 18.0 shows "18".
     */
    private fun updateTemperatureText() {
        val text = if (form.temperature == Temperature.Unspecified) {
            ""
        } else {
            val value = when (measurementSystem.temperatureUnit) {
                TemperatureUnit.Celsius -> form.temperature.inCelsius
                TemperatureUnit.Fahrenheit -> form.temperature.inFahrenheit
            }
            DecimalFormat("###.#", DecimalFormatSymbols(Locale.US)).format(BigDecimal(value.toString()))
        }
        if (temperatureState is MutableState) {
            temperatureState.value = temperatureState.value.copy(text = text)
        }
    }

    /**
     * Up to two fraction digits with trailing zeros dropped: 2.125 shows "2.12", 3.0 shows "3".
     */
    private fun updateWeightText() {
        val text = if (form.weight == Mass.Unspecified) {
            ""
        } else {
            val value = when (measurementSystem.weightUnit) {
                WeightUnit.Kilogram -> form.weight.inKilograms
                WeightUnit.Pound -> form.weight.inPounds
            }
            DecimalFormat("###.##", DecimalFormatSymbols(Locale.US)).format(BigDecimal(value.toString()))
        }
        if (weightState is MutableState) {
            weightState.value = weightState.value.copy(text = text)
        }
    }

    /**
     * Appends to the end without checking for duplicates, so the same kind of dialog can be queued
     * twice.
     */
    private fun appendMessage(message: EditAction) {
        _messages.update { it + message }
    }

    // Deletes the files of every photo of the original and the edited mark
    private suspend fun deleteAllPhotos() {
        val originalAlbum = when (val result = toEditForm(originalMark, photoFileManager)) {
            is Result.Success -> result.value.album
            is Result.Failure -> Album()
        }
        // Union of both albums with duplicate ids dropped, so each file is deleted once.
        val ids = (originalAlbum.photos + form.album.photos).asSequence().map { it.id }.distinct()
        for (id in ids) {
            photoFileManager.delete(id)
        }
    }

    // Deletes the files of photos added since the mark was loaded
    private suspend fun deleteNewPhotos() {
        val originalAlbum = when (val result = toEditForm(originalMark, photoFileManager)) {
            is Result.Success -> result.value.album
            is Result.Failure -> Album()
        }
        // Photos count as new when not equal to any original photo; the comparison is by equality,
        // not by id alone.
        val ids = form.album.photos.asSequence().filter { it !in originalAlbum.photos }.map { it.id }
        for (id in ids) {
            photoFileManager.delete(id)
        }
    }

    // Deletes the files of original photos that were removed from the form
    private suspend fun deleteRemovedPhotos() {
        val originalAlbum = when (val result = toEditForm(originalMark, photoFileManager)) {
            is Result.Success -> result.value.album
            is Result.Failure -> Album()
        }
        val currentAlbum = form.album
        // Original photos that are no longer equal to any photo in the form; their files are
        // deleted only from save, after success.
        val ids = originalAlbum.photos.asSequence().filter { it !in currentAlbum.photos }.map { it.id }
        for (id in ids) {
            photoFileManager.delete(id)
        }
    }
}
