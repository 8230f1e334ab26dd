/*
 * Lists the major tick depths and builds tick positions from 0 to 100. Spacing widens with depth:
 * 1 up to 10, 2 up to 20, 5 up to 40, then 10.
 */
package app.color

public val tickValues: List<Int> = listOf(0, 5, 10, 20, 40, 70, 100)

public val tickSeries: Sequence<RulerTick> =
    generateSequence(0) {
        when {
            it < 10 -> it + 1
            it < 20 -> it + 2
            it < 40 -> it + 5
            it < 100 -> it + 10
            else -> null
        }
    }.map {
        RulerTick(position = Depth(it.toFloat()))
    }
