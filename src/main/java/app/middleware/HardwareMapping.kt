/*
 * Maps a Device state to the DeeperModel it carries, and combines optional HardwareInfo with a
 * model and angle into DeviceParams.Params.
 */
package app.middleware

import app.calllog.sync.DeviceParams
import app.device5.Device
import device.DeeperModel
import app.subscriptions.mapping2.SerialNumber
import com.lanreren.deeper.sdk.welmeno.HardwareInfo

fun Device.toDevice(): DeeperModel = unwrapDevice()

private fun Device.unwrapDevice(): DeeperModel =
    when (this) {
        // Device.None carries no model, so it throws IllegalStateException instead of returning
        // one.
        Device.None -> error("Device.None")
        is Device.WelmeNoState -> model
        is Device.RangeExtenderState -> model
        is Device.SonarState -> model
    }

/**
 * A null HardwareInfo yields null rather than partial params.
 */
fun HardwareInfo?.toHardwareData(model: DeeperModel, angle: Int): DeviceParams.Params? =
    this?.let { hw ->
        DeviceParams.Params(
            mac = SerialNumber.normalize(hw.macAddress),
            mcuId = hw.mcuId,
            model = model,
            angle = angle
        )
    }
