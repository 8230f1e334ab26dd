/*
 * Converts mission-layer stage and CPU upload events into DeviceConnection results, and extracts a
 * packed firmware version code from hardware info. The public extension functions only delegate to
 * private mappers. A whitespace-stripping String? helper is also used by StateMapper.
 */
package app.sonar2

import app.device5.DeviceConnection
import app.device5.UploadState
import app.mission.events.CpuState
import app.mission.events.StageResult
import com.lanreren.deeper.sdk.welmeno.HardwareInfo

fun firmwareVersionCode(info: HardwareInfo?): Int? =
    parseFirmwareVersion(info)

fun StageResult.toConnectionState(): DeviceConnection.ConnectResult =
    mapConnectionState(this)

fun CpuState.toDeviceState(): DeviceConnection.ConnectResult =
    mapDeviceState(this)

/**
 * Returns null for null info, for fewer than two dot-separated parts, or for any empty or
 * non-digit part, even past the second. So "1.2.x" gives null, while "1.2.3" packs only 1 and 2,
 * giving 258.
 */
private fun parseFirmwareVersion(info: HardwareInfo?): Int? {
    if (info == null) return null
    val firmwareVersion = info.firmwareVersion
    val parts = firmwareVersion.split('.')
    if (parts.size < 2) return null

    if (parts.any { it.isEmpty() || !it.all { c -> c.isDigit() } }) return null

    // "major.minor" packed as (major << 8) + minor
    val (major, minor) = parts.take(2).map(String::toInt)
    return (major shl 8) + minor
}

private fun mapConnectionState(state: StageResult): DeviceConnection.ConnectResult =
    when (state) {
        is StageResult.Success -> app.device5.StageResult.Success
        is StageResult.Failed -> app.device5.StageResult.Failed(previousStage = state.previousStage)
        is StageResult.Progress -> app.device5.StageResult.Progress(stage = state.stage, progress = state.progress)
    }

private fun mapDeviceState(state: CpuState): DeviceConnection.ConnectResult {
    return when (state) {
        is CpuState.Start -> UploadState.Start
        is CpuState.Finish -> UploadState.Finish
        is CpuState.Progress -> UploadState.Progress(cpuId = state.cpuId, isUploading = state.isUploading, progress = state.progress)
        is CpuState.Failed -> UploadState.Failed(cpuId = state.cpuId)
    }
}

/**
 * Null becomes an empty string, and every whitespace character is removed, not just leading and
 * trailing ones.
 */
fun String?.removeWhitespace(): String = this.orEmpty().replace("\\s".toRegex(), "")
