/*
 * Maps a thumb to the ColorState used for rendering, keeping its position and the depth colour's
 * colour.
 */
package app.events3

import colorpalette.ColorState

fun ThumbState.toRenderState(): ColorState {
    return ColorState(relativePosition, depthColor.color)
}
