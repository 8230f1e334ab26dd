/*
 * Finds the zoom level that fits a geographic bounding box into a screen viewport.
 * zoomLevelForBoundsV2 turns the box's latitude span into a fraction using mercatorY, and its
 * width into a fraction of 360 degrees. fitZoomLevel then turns each fraction into a whole zoom
 * level against the viewport side and a 512 render tile. The smaller of the two levels is the one
 * returned.
 */
package app.map

import logging.Logger
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

fun radToDeg(value: Double): Double {
  return RAD_TO_DEG * value
}

fun degToRad(value: Double): Double {
  return DEG_TO_RAD * value
}

fun BoundingBox.Companion.boundsOf(
  x1: Double, y1: Double,
  x2: Double, y2: Double
): BoundingBox {

  // Taking the min and max on each axis means the corners can be passed in either order.
  val corner1 = GeoPoint(min(x1, x2), min(y1, y2))
  val corner2 = GeoPoint(max(x1, x2), max(y1, y2))
  return BoundingBox(corner1, corner2)
}

fun zoomLevelForBoundsV2(boundingBox: BoundingBox, viewportSize: ScreenSize): Double {
  Logger.tag("devmode").d("zoomLevelForBoundsV2() called with: boundingBox = [$boundingBox], viewportSize = [${viewportSize}]")
  val renderRatio = 512.0
  val renderTileSize = ScreenSize(renderRatio, renderRatio)

  val boundingBoxRatio = 0.95238095238095238095
  val northWest = boundingBox.min.latitude
  val southEast = boundingBox.max.latitude

  val heightRadians = (mercatorY(southEast) - mercatorY(northWest)) / PI
  // A negative width gets 360 added, so a width of -20 becomes 340/360.
  val widthRadians = ((if (boundingBox.getWidth() < 0) boundingBox.getWidth() + 360 else boundingBox.getWidth()) / 360)

  val heightZoomLevel = fitZoomLevel(viewportSize.height, renderTileSize.height, heightRadians, boundingBoxRatio)
  val widthZoomLevel = fitZoomLevel(viewportSize.width, renderTileSize.width, widthRadians, boundingBoxRatio)

  // The lower of the two levels keeps both axes inside the viewport, and the result never exceeds
  // 21.
  return min(heightZoomLevel, widthZoomLevel).coerceAtMost(21.0)
}

// Mercator Y of a latitude in degrees, clamped and halved.
fun mercatorY(degrees: Double): Double {
  val rad = PI
  val sin = kotlin.math.sin(degToRad(degrees))
  val m = 0.5 * ln((1 + sin) / (1 - sin))
  // At 90 degrees the sine is 1, so the log becomes infinite and the clamp to PI gives PI/2. At 0
  // degrees the result is 0.
  val n = maxOf(minOf(m, rad), -rad)
  return 0.5 * n
}

// Whole zoom level at which a span of the given size fits into the viewport length.
fun fitZoomLevel(viewportLength: Double, tileLength: Double, spanRadians: Double, ratio: Double): Double =
  floor(ln(viewportLength / tileLength / spanRadians) / 0.6931471805599453 * ratio)


val DEG_TO_RAD = 0.017453292519943295
val RAD_TO_DEG = 57.29577951308232
