/*
 * Returns the mcuId field of a HardwareInfo unchanged.
 */
package app.sonar3

import com.lanreren.deeper.sdk.welmeno.HardwareInfo

object FirstHardwareFieldMapper {
    fun firstValue(info: HardwareInfo) = info.mcuId
}
