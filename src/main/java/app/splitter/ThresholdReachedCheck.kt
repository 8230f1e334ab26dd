package app.splitter

import androidx.compose.runtime.MutableFloatState

/**
 * A function object that checks if any of the [getPrimaryOffset] or [getSecondaryOffset] values
 * has reached or dropped below a specific [threshold].
 *
 * This is an implementation of the `() -> Boolean` function type.
 */
class ThresholdReachedCheck(
    private val threshold: Float,
    private val primaryOffset: MutableFloatState,
    private val secondaryOffset: MutableFloatState,
) : () -> Boolean {

    /**
     * Returns `true` if either the [getPrimaryOffset] or the [getSecondaryOffset] value is less
     * than or equal to the specified [threshold]. Otherwise, it returns `false`.
     *
     * @return `true` if the threshold condition is met by at least one offset value, `false`
     * otherwise.
     */
    override fun invoke(): Boolean {
        // The comparison is inclusive and short-circuits, so the secondary offset is read only
        // when the primary one is above threshold. Example: threshold 0f, primary 5f and secondary
        // 0f gives true.
        return primaryOffset.getPrimaryOffset() <= threshold || secondaryOffset.getSecondaryOffset() <= threshold
    }
}
