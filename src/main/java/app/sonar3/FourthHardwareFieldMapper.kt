/*
 * Returns the firmwareVersion field of a HardwareInfo unchanged.
 */
package app.sonar3

import com.lanreren.deeper.sdk.welmeno.HardwareInfo

object FourthHardwareFieldMapper {
    fun fourthValue(info: HardwareInfo) = info.firmwareVersion
}
