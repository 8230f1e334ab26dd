/*
 * Closed set of upload states reported as ConnectResult: Start and Finish are singletons, while
 * Progress and Failed are tied to a firmware CPU id.
 */
package app.device5

import app.boat.BoatFirmwareCPUId

sealed interface UploadState : DeviceConnection.ConnectResult {
    data object Start : UploadState
    data class Progress(val cpuId: BoatFirmwareCPUId, val isUploading: Boolean, val progress: Float) : UploadState
    data object Finish : UploadState
    data class Failed(val cpuId: BoatFirmwareCPUId) : UploadState
}
