package app.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** What the Play update service reports while the app starts. */
sealed class UpdateResult {
    /** Progress and status figures; [installStatus] holds the update's availability code. */
    data class State(val installStatus: Int, val bytesDownloaded: Long, val totalBytesToDownload: Long)

    object NotAvailable : UpdateResult()

    /** An update is available (or already in progress); [launch] starts its flow. */
    class InstallStateUpdate(
        val state: State,
        private val manager: AppUpdateManager,
        private val info: AppUpdateInfo,
    ) : UpdateResult() {
        override fun launch(activity: Activity, requestCode: Int) {
            manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, requestCode)
        }
    }

    class DownloadProgress(val state: State) : UpdateResult()

    /** The update is downloaded and waits for completeUpdate. */
    object ReadyToInstall : UpdateResult()

    /** Only an available update has a flow to start; other results start nothing. */
    open fun launch(activity: Activity, requestCode: Int) {}
}

/**
 * Asks for the update info once, then follows the install state until the flow's collector
 * stops. No update ends the flow after NotAvailable; a failed request ends it with the error.
 */
fun AppUpdateManager.updates(): Flow<UpdateResult> = callbackFlow {
    val listener = InstallStateUpdatedListener { state: InstallState ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> trySend(UpdateResult.ReadyToInstall)
            else -> trySend(
                UpdateResult.DownloadProgress(
                    UpdateResult.State(state.installStatus(), state.bytesDownloaded(), state.totalBytesToDownload())
                )
            )
        }
    }
    appUpdateInfo
        .addOnSuccessListener { info ->
            val availability = info.updateAvailability()
            if (availability == UpdateAvailability.UPDATE_AVAILABLE ||
                availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                registerListener(listener)
                val state = UpdateResult.State(availability, info.bytesDownloaded(), info.totalBytesToDownload())
                trySend(UpdateResult.InstallStateUpdate(state, this@updates, info))
            } else {
                trySend(UpdateResult.NotAvailable)
                close()
            }
        }
        .addOnFailureListener { error -> close(error) }
    awaitClose { unregisterListener(listener) }
}
