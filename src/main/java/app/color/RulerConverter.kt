/*
 * Turns a DepthColor into a ColorState, mapping its depth through depthMappingTable.
 */
package app.color

import app.mapstyle.DepthColor
import colorpalette.ColorState

public fun DepthColor.toRange(): ColorState = ColorState(position = depthMappingTable().toValue(position), color = color)
