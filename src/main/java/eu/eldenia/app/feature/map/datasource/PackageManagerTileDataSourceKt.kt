/*
 * Extension properties that turn a slippy-map tile's x, y and zoom into Web Mercator longitude and
 * latitude, and flip its row for TMS storage. pos is the tile's north-west corner, which the data
 * source tests against package bounds.
 */
@file:JvmName("PackageManagerTileDataSourceKt")

package eu.eldenia.app.feature.map.datasource

import com.rallevia.core.MapTile
import eu.eldenia.app.feature.triton.packages.Bounds
import eu.eldenia.app.feature.triton.packages.Pos
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sinh

// Row index counted from the bottom (TMS scheme)
internal val MapTile.reversedY: Int get() = (1 shl zoom) - 1 - y

/**
 * For example, zoom 1, x 1, y 1 gives longitude 0 and latitude 0.
 */
internal val MapTile.pos: Pos get() = Pos(tileIndexToLongitude(x, zoom), tileIndexToLatitude(y, zoom))

private val MapTile.bounds: Bounds get() {
    val minx = tileIndexToLongitude(x, zoom)
    val min = tileIndexToLatitude(y, zoom)
    val maxx = tileIndexToLongitude(x + 1, zoom)
    val max = tileIndexToLatitude(y + 1, zoom)

    return Bounds.create(minx, min, maxx, max)
}

/**
 * For y = 0, n equals π, which gives about 85.0511°. For y = 2^z it gives the same value negated.
 */
private fun tileIndexToLatitude(y: Int, z: Int): Double = PI.let { pi ->
    val n = pi - 2.0 * pi * y / 2.0.pow(z)

    val deg = atan(sinh(n))

    Math.toDegrees(deg)
}

/**
 * For example, x 0 gives -180, and x = 2^z gives 180.
 */
private fun tileIndexToLongitude(x: Int, z: Int): Double = x / 2.0.pow(z) * 360.0 - 180.0
