/*
 * Mutable 2D point that counts as equal when both coordinates differ by under 1e-6, so (1.0, 2.0)
 * equals (1.0000005, 2.0).
 */
package eu.eldenia.app.feature.triton.packages

import kotlin.math.abs

class Pos(var x: Double = .0, var y: Double = .0) {

    override fun equals(other: Any?): Boolean =
        (other is Pos) && (abs(x - other.x) < 1e-6) && (abs(y - other.y) < 1e-6)

}
