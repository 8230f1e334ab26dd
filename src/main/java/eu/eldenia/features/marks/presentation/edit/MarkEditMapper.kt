/*
 * Converts stored map marks into editable form inputs and back again. createEditForm turns a Mark
 * into a ZaldeTroEditForm or a MapPlaceEditForm. hasChangedAfterSave rebuilds that form from the
 * stored mark and compares it with the user's input. updateMark stops unless that comparison finds
 * a difference, then copies the input onto a copy of the mark. Length and water temperature switch
 * units in each direction, and the public wrappers expose the same three operations either as
 * Result values or as Either-returning extensions.
 */
package eu.eldenia.features.marks.presentation.edit

import android.location.Location
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.fishing.model.TextFieldState
import androidx.core.net.toFile
import arrow.core.Either
import arrow.core.computations.either
import arrow.core.computations.ensureNotNull
import arrow.core.left
import arrow.core.merge
import arrow.core.right
import eu.eldenia.core.measurement.Length
import eu.eldenia.core.measurement.Mass
import eu.eldenia.core.measurement.Temperature
import eu.eldenia.core.measurement.doubleCelsiusToKelvin
import eu.eldenia.core.measurement.doubleCentimetersToMillimeters
import eu.eldenia.core.measurement.floatIdentityLong
import eu.eldenia.core.measurement.intToMass
import eu.eldenia.core.measurement.kelvinToCelsius
import eu.eldenia.core.measurement.millimetersToCentimeters
import eu.eldenia.core.utils.Id
import eu.eldenia.features.marks.domain.entity.MapMark
import app.files.FileInfo
import app.files.FileStatus2
import app.error2.CauseWrapper
import app.error2.Failure
import app.result.Result
import app.zaldetro.ui.MapPlaceEditForm
import app.zaldetro.ui.MarkEditInput
import app.zaldetro.ui.ZaldeTroEditForm
import app.location2.DateFormatter
import app.location2.LocationFormatter
import java.time.OffsetDateTime
import app.marks3.GeoLocation
import app.marks3.Mark
import app.files2.PhotoFileManager
import app.files2.getFileUri

/**
 * Builds a catch form in the units the form uses: length in millimetres, weight as Mass and water
 * temperature in Kelvin. A null stored fishId is normalized from an empty string instead.
 */
private fun buildZaldeTro(
    id: Id,
    album: Album,
    note: Note,
    location: GeoLocation,
    dateTime: OffsetDateTime,
    mark: MapMark.ZaldeTro,
): ZaldeTroEditForm {
    val fishId = FishId.normalizeOrEmpty(mark.fishId ?: "")
    return ZaldeTroEditForm(
        id = id,
        album = album,
        note = note,
        location = location,
        dateTime = dateTime,
        fishId = fishId,
        length = mark.length.doubleCentimetersToMillimeters(),
        weight = mark.weight.intToMass(),
        bait = mark.bait,
        technique = mark.technique,
        temperature = mark.waterTemperature.doubleCelsiusToKelvin()
    )
}

/**
 * The stored mark is rebuilt with the same photo manager, so any field difference counts as a
 * change, including a photo's uri or upload status. If the rebuild fails, that Left is returned
 * instead of a Boolean.
 */
suspend fun hasChangedAfterSave(
    input: MarkEditInput,
    mark: Mark,
    photoFileManager: PhotoFileManager,
): Either<Throwable, Boolean> = either {
    val original = createEditForm(mark, photoFileManager).bind()
    input != original
}

suspend fun createEditForm(
    mark: Mark,
    photoFileManager: PhotoFileManager,
): Either<Throwable, MarkEditInput> = either {
    // Rejects every other kind of mark before any photo URIs are resolved, so the else branch
    // below is reached only if this check and the when disagree.
    ensure(mark.markData is MapMark.ZaldeTro || mark.markData is MapMark.PlaceType) {
        IllegalArgumentException("Only catch logs and map places are supported. For now...")
    }
    val id = Id(mark.id)
    val album = Album(
        photos = mark.markPhotos.map { fileInfo ->
            val uri: Uri = photoFileManager.getFileUri(fileInfo)
            Album.Photo(
                id = Id(fileInfo.fileId),
                uri = uri.toString(),
                hasRemoteCopy = fileInfo.status == FileStatus2.Uploaded
            )
        }
    )
    val note = Note.normalizeOrEmpty(mark.markDescription)
    // Invalid stored coordinates fall back to the empty location
    val location = GeoLocation.fromCoordinates(mark.latitude, mark.longitude)
        .getOrDefault(GeoLocation.UNKNOWN)
    val dateTime = DateFormatter.parseOffsetDateTime(mark.userDefinedTime)
    val form = when (val markData = mark.markData) {
        is MapMark.ZaldeTro  -> buildZaldeTro(
            id = id,
            album = album,
            note = note,
            location = location,
            dateTime = dateTime,
            mark = markData,
        ).right()
        is MapMark.PlaceType -> buildMapPlace(
            id = id,
            album = album,
            note = note,
            location = location,
            dateTime = dateTime,
            title = Title.normalizeOrEmpty(mark.title),
            type = markData,
        ).right()
        else                 -> IllegalArgumentException("Only catch logs and map places are supported. For now...").left()
    }
    form.bind()
}

suspend fun updateMark(
    mark: Mark,
    input: MarkEditInput,
    photoFileManager: PhotoFileManager,
    locationFormatter: LocationFormatter,
): Either<Throwable, Mark> = either {
    // Saving unchanged input is an error: callers get a Left holding an IllegalStateException, not
    // the same mark back.
    val hasChanges = hasChangedAfterSave(input, mark, photoFileManager).bind()
    ensure(hasChanges) { IllegalStateException("No changes detected") }
    // This Location exists only to pass the input's coordinates to the formatter, whose result
    // becomes the mark's geocodedLocation.
    val location = Location("")
    location.latitude = input.location.latitude
    location.longitude = input.location.longitude
    val locationTitle = locationFormatter.formatLongitude(location)
    // Photos not yet known to the mark are added as pending uploads
    val updatedPhotos = input.album.photos.map { photo ->
        mark.markPhotos.firstOrNull { stored -> stored.fileId == photo.id.value } ?: FileInfo(
            fileId = photo.id.value,
            fileSize = Uri.parse(photo.uri).toFile().length(),
            status = FileStatus2.Pending,
        )
    }
    // Catch logs never keep a title, and an empty place title is stored as null rather than as an
    // empty string.
    val title = when (input) {
        is ZaldeTroEditForm -> null
        is MapPlaceEditForm -> input.title.value.ifEmpty { null }
    }
    // If the stored data type and the input form type disagree, a Left is returned. Unsupported
    // data types give null here, which the check below turns into a Left.
    val markData = when (mark.markData) {
        is MapMark.ZaldeTro  -> {
            ensure(input is ZaldeTroEditForm) {
                IllegalArgumentException("Trying to update catch log with ${input::class.java.simpleName}")
            }
            // The explicit casts are needed because ensure is an ordinary call that the compiler
            // does not use for smart casts.
            withZaldeTroData(mark.markData as MapMark.ZaldeTro, input as ZaldeTroEditForm)
        }
        is MapMark.PlaceType -> {
            ensure(input is MapPlaceEditForm) {
                IllegalArgumentException("Trying to update place with ${input::class.java.simpleName}")
            }
            getMapPlaceMark(mark.markData as MapMark.PlaceType, input as MapPlaceEditForm)
        }
        else                 -> null
    }
    ensureNotNull(markData) {
        IllegalStateException("MarkData of type ${mark.markData::class.java.simpleName} not supported")
    }
    val latitude = input.location.latitude
    val longitude = input.location.longitude
    // A cleared note is stored as null, so the EMPTY sentinel is never written into the
    // description.
    val updatedNote = input.note.takeIf { it != Note.EMPTY }?.value
    // The input's date and time are written back in the same string form that createEditForm
    // parses.
    val created = DateFormatter.formatOffsetDateTime(input.dateTime)
    mark.copy(
        latitude = latitude,
        longitude = longitude,
        title = title,
        geocodedLocation = locationTitle,
        markDescription = updatedNote,
        markPhotos = updatedPhotos,
        userDefinedTime = created,
        markData = markData,
    )
}

/**
 * Reverses the unit conversions done in buildZaldeTro. Each form sentinel (EMPTY, empty, nan)
 * becomes null, so clearing a field erases its stored value. The legacy bait and technique values
 * are carried over from the stored mark unchanged.
 */
private fun withZaldeTroData(
    mark: MapMark.ZaldeTro,
    form: ZaldeTroEditForm,
): MapMark.ZaldeTro {
    val fishId = form.fishId.takeIf { it != FishId.EMPTY }?.value
    val length = form.length.takeIf { it != Length.empty }
    val weight = form.weight.takeIf { it != Mass.empty }
    val waterTemperature = form.temperature.takeIf { it != Temperature.nan }
    return mark.copy(
        fishId = fishId,
        length = length?.millimetersToCentimeters()?.toDouble(),
        weight = weight?.floatIdentityLong()?.toInt(),
        legacyBait = mark.legacyBait,
        bait = form.bait,
        legacyTechniqueId = mark.legacyTechniqueId,
        technique = form.technique,
        waterTemperature = waterTemperature?.kelvinToCelsius()?.toDouble(),
    )
}

/**
 * The stored type is ignored: the form's selected type replaces the place's data entirely.
 */
private fun getMapPlaceMark(
    type: MapMark.PlaceType,
    form: MapPlaceEditForm,
): MapMark.PlaceType = form.type

private fun buildMapPlace(
    id: Id,
    album: Album,
    note: Note,
    location: GeoLocation,
    dateTime: OffsetDateTime,
    title: Title,
    type: MapMark.PlaceType,
): MapPlaceEditForm = MapPlaceEditForm(
    id = id,
    album = album,
    note = note,
    location = location,
    dateTime = dateTime,
    type = type,
    title = title,
)

// The catch edit (app.zaldetro.ui2.ZaldeTroEditViewModel) reads these three as Results.

suspend fun toEditForm(mark: Mark, photoFileManager: PhotoFileManager): Result<MarkEditInput> =
    createEditForm(mark, photoFileManager).toResult()

suspend fun hasChanges(input: MarkEditInput, mark: Mark, photoFileManager: PhotoFileManager): Result<Boolean> =
    hasChangedAfterSave(input, mark, photoFileManager).toResult()

suspend fun toMark(mark: Mark, input: MarkEditInput, photoFileManager: PhotoFileManager, locationFormatter: LocationFormatter): Result<Mark> =
    updateMark(mark, input, photoFileManager, locationFormatter).toResult()

/**
 * Failures that are already Failure instances pass through unchanged, and any other Throwable is
 * wrapped in a CauseWrapper.
 */
private fun <T> Either<Throwable, T>.toResult(): Result<T> =
    fold({ Result.Failure(it as? Failure ?: CauseWrapper(it)) }, { Result.Success(it) })

// The place edit (app.marks.edit.MarkEditViewModel) reads the same three as extensions, and sets
// its fields' texts through updateText.

suspend fun Mark.toEditInput(photoFileManager: PhotoFileManager): Either<Throwable, MarkEditInput> =
    createEditForm(this, photoFileManager)

/**
 * Without this JVM name, this extension would compile to the same static signature as the
 * top-level hasChanges above, because the receiver becomes the first parameter.
 */
@JvmName("hasChangesSince")
suspend fun MarkEditInput.hasChanges(mark: Mark, photoFileManager: PhotoFileManager): Either<Throwable, Boolean> =
    hasChangedAfterSave(this, mark, photoFileManager)

suspend fun Mark.toUpdatedMark(
    input: MarkEditInput,
    photoFileManager: PhotoFileManager,
    locationFormatter: LocationFormatter,
): Either<Throwable, Mark> = updateMark(this, input, photoFileManager, locationFormatter)

/** A field takes a new text only if its validator accepts it. */
fun updateText(state: State<TextFieldState>, text: String) {
    // Read-only states and text the validator rejects are both ignored silently, leaving the
    // field's current value as it was.
    if (state is MutableState && state.value.validationFilter(text)) {
        state.value = state.value.copy(text = text)
    }
}
