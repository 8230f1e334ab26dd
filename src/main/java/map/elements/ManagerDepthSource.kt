package map.elements

import app.geo4.DataException
import app.map2.MapRenderer
import app.result.Result

internal class ManagerDepthSource(
    private val manager: MapRenderer
) : DistanceCalculator {

    /**
     * A failed projection yields NaN and drops the DataException, so callers must check results
     * with isNaN().
     */
    override fun computeDistance(x: Double, y: Double): Double =
        when (val result = manager.projectPoint(x, y)) {
            is Result.Success -> result.value.depth
            is Result.Failure -> {
                val error: DataException = result.value
                Double.NaN
            }
        }

}
