/*
 * Holds a range of tile coordinates given by two x and two y values.
 */
package eu.eldenia.app.feature.triton.tiles.database.entity

interface TileBounds {

    val x0: Int

    val y0: Int

    val x1: Int

    val y1: Int
}
