/*
 * Returns the hardwareVersion field of a HardwareInfo unchanged.
 */
package app.sonar3

import com.lanreren.deeper.sdk.welmeno.HardwareInfo

object ThirdHardwareFieldMapper {
    fun thirdValue(info: HardwareInfo) = info.hardwareVersion
}
