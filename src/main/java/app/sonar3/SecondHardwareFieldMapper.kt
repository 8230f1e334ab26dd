/*
 * Returns the macAddress field of a HardwareInfo unchanged.
 */
package app.sonar3

import com.lanreren.deeper.sdk.welmeno.HardwareInfo

object SecondHardwareFieldMapper {
    fun secondValue(info: HardwareInfo) = info.macAddress
}
