/*
 * Declares an invocable operation that takes a device's MAC address, MCU id, model and CPU id, and
 * yields either a Failure or Unit.
 */
package app.calllog.sync

import app.async.ContinuationInvocable
import app.error2.Failure
import arrow.core.Either
import app.cpu.CpuId
import app.device.MacAddress
import device.DeeperModel as DeviceModel

interface DeviceParams : ContinuationInvocable<DeviceParams.Params, Either<Failure, Unit>> {
    data class Params(
        val macAddress: MacAddress,
        val mcuId: String,
        val model: DeviceModel,
        val cpuId: CpuId,
    )
}
