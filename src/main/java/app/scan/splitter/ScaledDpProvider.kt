/*
 * Clamps the supplier's result from below: 3 with minValue 5 gives 5.
 */
package app.scan.splitter

private class ScaledDpProvider(private val provider: () -> Float, private val minValue: Float) :
    () -> Float {
    override fun invoke(): Float = provider().coerceAtLeast(minValue)
}
