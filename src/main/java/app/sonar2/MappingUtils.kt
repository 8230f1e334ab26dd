package app.sonar2

import app.device5.DeviceConnection
import app.device5.StageState.Failed
import app.device5.StageState.Progress
import app.device5.StageState.Success
import app.device5.UploadState
import app.device5.UploadState.FailedResult
import app.device5.UploadState.FinishResult
import app.device5.UploadState.ProgressUpdate
import app.mission.events.CpuState
import app.mission.events.CpuState.CpuFailed
import app.mission.events.CpuState.CpuFinish
import app.mission.events.CpuState.CpuProgress
import app.mission.events.CpuState.CpuStart
import app.mission.events.StageResult
import app.mission.events.StageResult.StageFailed
import app.mission.events.StageResult.StageProgress
import app.mission.events.StageResult.StageSuccess
import com.lanreren.deeper.sdk.welmeno.HardwareInfo

fun firmwareVersionCode(info: HardwareInfo?): Int? =
    parseFirmwareVersion(info)

fun StageResult.toConnectionState(): DeviceConnection.ConnectResult =
    mapConnectionState(this)

fun CpuState.toDeviceState(): DeviceConnection.ConnectResult =
    mapDeviceState(this)

/**
 * Returns null for null info, for fewer than two dot-separated parts, or if any part is empty or
 * contains a non-digit. "1.2.beta" gives null even though only the first two parts are used.
 */
private fun parseFirmwareVersion(info: HardwareInfo?): Int? {
    if (info == null) return null
    val firmwareVersion = info.firmwareVersion
    val parts = firmwareVersion.split('.')
    if (parts.size < 2) return null

    if (parts.any { it.isEmpty() || !it.all { c -> c.isDigit() } }) return null

    // "major.minor" packed as (major << 8) + minor
    val (major, minor) = parts.take(2).map(String::toInt)
    // "2.20" gives 532 and "1.20.3" gives 276. A minor above 255 overlaps the next major, so
    // "0.300" and "1.44" both give 300. A numeric part too large for Int makes toInt throw
    // NumberFormatException.
    return (major shl 8) + minor
}

private fun mapConnectionState(state: StageResult): DeviceConnection.ConnectResult =
    when (state) {
        is StageSuccess -> Success
        is StageFailed -> Failed(previousStage = state.previousStage)
        is StageProgress -> Progress(stage = state.stage, progress = state.progress)
    }

private fun mapDeviceState(state: CpuState): DeviceConnection.ConnectResult {
    return when (state) {
        is CpuStart -> UploadState.Start
        is CpuFinish -> FinishResult
        is CpuProgress -> ProgressUpdate(cpuId = state.cpuId, isUploading = state.isUploading, progress = state.progress)
        is CpuFailed -> FailedResult(cpuId = state.cpuId)
    }
}

/**
 * Null becomes an empty string, and every regex whitespace character is removed, so " AB CD "
 * becomes "ABCD".
 */
fun String?.removeWhitespace(): String = this.orEmpty().replace("\\s".toRegex(), "")
