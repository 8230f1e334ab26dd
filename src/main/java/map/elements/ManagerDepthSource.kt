package map.elements

import app.map2.MapRenderer
import app.result.Result

internal class ManagerDepthSource(
    private val manager: MapRenderer
) : DistanceCalculator {

    /**
     * The depth in meters at the point; a failed lookup yields NaN and drops its failure, so
     * callers must check results with isNaN().
     */
    override fun computeDistance(x: Double, y: Double): Double =
        when (val result = manager.locate(x, y)) {
            is Result.Success -> (result.value as Number).toDouble()
            is Result.Failure -> Double.NaN
        }

}
