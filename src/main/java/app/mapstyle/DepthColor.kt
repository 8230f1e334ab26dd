/*
 * Pairs a depth with a colour. The default id is a random UUID's high 64 bits.
 */
package app.mapstyle

import app.color.ColorValue
import app.color.Depth
import java.util.UUID

data class DepthColor(
    val id: Long = UUID.randomUUID().mostSignificantBits,
    val position: Depth,
    val color: ColorValue,
) {
    companion object
}
