package eu.eldenia.features.marks.presentation.edit

import android.location.Location
import android.net.Uri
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
import files.FileStatus
import app.location2.DateFormatter
import app.location2.LocationFormatter
import java.time.OffsetDateTime
import app.marks3.GeoLocation
import app.marks3.Mark
import app.files2.PhotoFileManager
import photos.getFileUri

private fun buildZaldeTro(
    id: Id,
    album: Album,
    note: Note,
    location: GeoLocation,
    dateTime: OffsetDateTime,
    mark: MapMark.ZaldeTro,
): ZaldeTroEditForm {
    // A missing fish id becomes the empty id, so edit forms never hold null.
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
        waterTemperature = mark.waterTemperature.doubleCelsiusToKelvin()
    )
}

/**
 * Compares by equality against a form rebuilt from the stored mark, so the input must be
 * normalized the same way createEditForm normalizes it.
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
    // Rejects unsupported kinds before any photo Uris are resolved.
    ensure(mark.markData is MapMark.ZaldeTro || mark.markData is MapMark.PlaceType) {
        IllegalArgumentException("Only catch logs and map places are supported. For now...")
    }
    val id = Id.of(mark.id)
    val album = Album(
        photos = mark.markPhotos.map { fileInfo ->
            val uri: Uri = photoFileManager.getFileUri(fileInfo)
            // A photo counts as remote only once its file is uploaded. Pending files stay local.
            Album.AlbumPhoto(
                id = Id.of(fileInfo.fileId),
                path = uri.toString(),
                remote = fileInfo.status == FileStatus.Uploaded
            )
        }
    )
    val note = Note.normalizeOrEmpty(mark.markDescription)
    // Invalid stored coordinates fall back to the empty location
    val location = GeoLocation.fromCoordinates(mark.latitude, mark.longitude)
        .mapLeft { GeoLocation.empty }
        .merge()
    // The stored creation string is parsed back into the form's date-time.
    val dateTime = DateFormatter.parseOffsetDateTime(mark.created)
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
    val hasChanges = hasChangedAfterSave(input, mark, photoFileManager).bind()
    // An unchanged form ends as a Left error, never as an unchanged copy of the mark.
    ensure(hasChanges) { IllegalStateException("No changes detected") }
    val location = Location("")
    location.latitude = input.location.latitude
    location.longitude = input.location.longitude
    val locationTitle = locationFormatter.format(location)
    // Photos not yet known to the mark are added as pending uploads
    val updatedPhotos = input.album.photos.map { photo ->
        mark.markPhotos.firstOrNull { stored -> stored.fileId == photo.id.value } ?: FileInfo(
            fileId = photo.id.value,
            size = Uri.parse(photo.path).toFile().length(),
            status = FileStatus.Pending,
        )
    }
    // Catch logs never carry a title, and an empty place title is stored as null.
    val title = when (input) {
        is ZaldeTroEditForm -> null
        is MapPlaceEditForm -> input.title.value.ifEmpty { null }
    }
    val markData = when (mark.markData) {
        is MapMark.ZaldeTro  -> {
            // The input form must match the stored mark's kind. A place form can't update a catch
            // log, and the reverse.
            ensure(input is ZaldeTroEditForm) {
                IllegalArgumentException("Trying to update catch log with ${input::class.java.simpleName}")
            }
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
    // Mark kinds other than catch logs and places reach here as null and fail.
    ensureNotNull(markData) {
        IllegalStateException("MarkData of type ${mark.markData::class.java.simpleName} not supported")
    }
    val latitude = input.location.latitude
    val longitude = input.location.longitude
    // An empty note is stored as null, not as an empty string.
    val updatedNote = input.note.takeIf { it != Note.empty }?.value
    val created = DateFormatter.formatOffsetDateTime(input.dateTime)
    mark.copy(
        latitude = latitude,
        longitude = longitude,
        title = title,
        locationTitle = locationTitle,
        markDescription = updatedNote,
        markPhotos = updatedPhotos,
        created = created,
        markData = markData,
    )
}

private fun withZaldeTroData(
    mark: MapMark.ZaldeTro,
    form: ZaldeTroEditForm,
): MapMark.ZaldeTro {
    // Empty form values are written back as null, and the rest are converted back to the stored
    // units.
    val fishId = form.fishId.takeIf { it != FishId.empty }?.value
    val length = form.length.takeIf { it != Length.empty }
    val weight = form.weight.takeIf { it != Mass.empty }
    val waterTemperature = form.waterTemperature.takeIf { it != Temperature.empty }
    return mark.copy(
        fishId = fishId,
        length = length?.millimetersToCentimeters(),
        weight = weight?.floatIdentityLong()?.toInt(),
        legacyBait = form.bait.legacy,
        bait = form.bait,
        legacyTechniqueId = form.technique.legacy,
        technique = form.technique,
        waterTemperature = waterTemperature?.kelvinToCelsius(),
    )
}

/**
 * The type chosen in the form replaces the stored place type.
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
