/*
 * Handles photo and map actions for the scan screen: it scales photos from the camera or gallery,
 * deletes the mark's photo file on errors or delete requests, creates a place at the map centre,
 * and creates a catch mark with its photo once confirmed. Each of the scale, place and mark
 * branches launches a job on the injected scope, and that job later dispatches a ConfirmationEvent
 * back to the store. Every action is passed on to next right after its job is launched, so later
 * handlers see it before any result arrives.
 */
package app.middleware

import android.location.Location
import android.net.Uri
import androidx.core.net.toFile
import app.error2.Failure
import app.error2.MessageFailure
import app.event2.ConfirmationEvent
import app.event2.DeletePhotoAction
import app.event2.ErrorResult
import app.event2.ErrorResultBox
import app.event2.FocusMapAction
import app.event2.OnCatchMarkConfirmed
import app.event2.OnReceivedPhotoFromCamera
import app.event2.OnReceivedPhotoFromGallery
import app.event2.SuccessResult
import app.event2.UriResult
import app.factory.main.CatchMarkCreator
import imaging.ScaleImage as ImageScaler
import app.factory.main.PlaceCreator
import app.files.FileInfo
import app.files.FileStatus2 as FileStatus
import app.flow2.Flow
import app.flow2.createMiddleware
import app.map.CartoMapState
import app.result.Result
import app.result.flatten
import app.result.getOrThrow
import app.result.map
import app.result.mapFailure
import app.scan.splitter.MarkState
import app.scan.splitter.ScanScreenState
import com.rallevia.core.MapPos
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapPhotoMiddleware(
    private val coroutineScope: CoroutineScope,
    private val scaleImage: ImageScaler,
    private val createNewPlace: PlaceCreator,
    private val createNewCatch: CatchMarkCreator,
) : FeatureComponentE {

    /**
     * The time defaults to 0 when the caller gives none, as every call in this class does.
     */
    fun createLocation(lat: Double, lon: Double, time: Long = 0L): Location {
        return Location("").also {
            it.latitude = lat
            it.longitude = lon
            it.time = time
        }
    }

    private fun markPhoto(
        pos: MapPos?,
        uri: Uri?,
        listener: (Any) -> Any?,
    ): Job = coroutineScope.launch {
        // A missing position or uri is reported to the listener as an ErrorResult, and the job
        // stops without creating anything.
        if (pos == null) {
            val msg = "Map position cannot be null."
            listener(ErrorResult(MessageFailure(msg)))
            return@launch
        }
        if (uri == null) {
            listener(ErrorResult(MessageFailure("Mark photo uri is null")))
            return@launch
        }
        // MapPos y is passed as latitude and x as longitude, the same order used in createPlace.
        val location = createLocation(pos.y, pos.x)
        val photo: Result<Uri> = if (uri == null) {
            Result.Failure(MessageFailure("Mark photo uri is null"))
        } else {
            Result.Success(uri)
        }
        // The photo is recorded by its file name and byte length, with Pending status.
        val fileInfo = photo
            .map { it.toFile() }
            .map { FileInfo(it.name, it.length(), FileStatus.Pending) }
            .getOrThrow()
        // Both outcomes are folded into one ConfirmationEvent, ErrorResult for a failure and
        // SuccessResult for a success, so the listener gets a single value either way.
        val result: ConfirmationEvent = createNewCatch(CatchMarkCreator.Params(location, fileInfo))
            .mapFailure { ErrorResult(it) }
            .map { SuccessResult(it) }
            .fold({ it }, { it })
        listener(result)
    }

    private fun createPlace(
        pos: MapPos?,
        listener: (Any) -> Any?,
    ): Job = coroutineScope.launch {
        if (pos == null) {
            val msg = "Map position cannot be null."
            listener(ErrorResult(MessageFailure(msg)))
            return@launch
        }
        val location = createLocation(pos.y, pos.x)
        // The creator's result is turned into ErrorResult or SuccessResult in the same way as in
        // markPhoto.
        val result: ConfirmationEvent = createNewPlace(location)
            .mapFailure { ErrorResult(it) }
            .map { SuccessResult(it) }
            .fold({ it }, { it })
        listener(result)
    }

    private fun scaleImage(
        uri: Uri?,
        listener: (Any) -> Any?,
        action: () -> Unit = {},
    ): Job = coroutineScope.launch {
        val source: Result<Uri> = if (uri == null) {
            Result.Failure(MessageFailure("Nothing to scale - uri is null"))
        } else {
            Result.Success(uri)
        }
        // The scaler returns its own Result, so flatten merges the nested Result. A scaled file
        // becomes a UriResult, and any failure, including a null uri, becomes an ErrorResultBox.
        val result: ConfirmationEvent = source
            .map { scaleImage.invoke(it) }
            .flatten()
            .map { UriResult(Uri.fromFile(it)) }
            .mapFailure { ErrorResultBox(it) }
            .fold({ it }, { it })
        listener(result)
        // The action runs after the result has been dispatched, whether scaling succeeded or
        // failed.
        action()
    }

    /**
     * The middleware built for ScanScreenState and Any is cast to Flow, and the unchecked-cast
     * warning is suppressed for that cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getFlow(): Flow = createMiddleware<ScanScreenState, Any> { store, next, action ->
        when (action) {
            // The camera photo is removed once its scaled copy has been produced.
            is OnReceivedPhotoFromCamera -> scaleImage(
                action.uri,
                store.dispatch,
                { action.uri?.toFile()?.toPath()?.let { Files.deleteIfExists(it) } },
            )

            is OnReceivedPhotoFromGallery -> scaleImage(action.uri, store.dispatch)
            is ErrorResult, is DeletePhotoAction -> store.state.markState.photoUri
                ?.toFile()
                ?.toPath()
                ?.let { Files.deleteIfExists(it) }

            is FocusMapAction -> createPlace(store.state.mapState.markerPosition, store.dispatch)

            is OnCatchMarkConfirmed -> store.state.let {
                // The marker position and photo uri are read from the state at the moment of
                // confirmation, not when the job runs.
                markPhoto(it.mapState.markerPosition, it.markState.photoUri, store.dispatch)
            }

            else -> {}
        }
        // This call runs for every action, including those matched by the else branch.
        next(action)
    } as Flow

    // The build's states hold these under other names: the mark being placed is at the map's
    // centre (the camera position), and the new mark's photo is the mark state's uri.
    private val CartoMapState.markerPosition get() = cameraPosition
    private val MarkState.photoUri get() = uri
}
