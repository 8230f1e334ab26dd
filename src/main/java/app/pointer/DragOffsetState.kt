package app.pointer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import app.mapitem.Effects
import kotlin.math.abs

/**
 * Observable state for dragging and resizing a rectangle given by four corner points.
 */
class DragOffsetState {

    var dragging by mutableStateOf(false)
        private set

    var pointOne by mutableStateOf(Offset.Zero)
        private set

    var pointTwo by mutableStateOf(Offset.Zero)
        private set

    var pointThree by mutableStateOf(Offset.Zero)
        private set

    var pointFour by mutableStateOf(Offset.Zero)
        private set

    var widthText by mutableStateOf("0")
        private set

    var heightText by mutableStateOf("0")
        private set

    var elapsedTime by mutableLongStateOf(0L)
        private set

    var errorType by mutableStateOf(Effects.EditError.None)
        private set

    fun startDragging() {
        dragging = true
    }

    fun stopDragging() {
        dragging = false
    }

    fun setPoints(one: Offset, two: Offset, three: Offset, four: Offset) {
        pointOne = one
        pointTwo = two
        pointThree = three
        pointFour = four
    }

    fun setSize(width: String, height: String) {
        widthText = width
        heightText = height
    }

    // Its own JVM name, apart from the property's private setter.
    @JvmName("updateElapsedTime")
    fun setElapsedTime(value: Long) {
        elapsedTime = value
    }

    fun reportError(error: Effects.EditError) {
        errorType = error
    }

    /**
     * Ignored while a drag is in progress, so outside updates cannot overwrite corners the gesture
     * is moving.
     */
    fun updatePoints(one: Offset, two: Offset, three: Offset, four: Offset) {
        if (dragging) return
        setPoints(one, two, three, four)
    }

    /**
     * Applies a drag to a corner point axis by axis: an axis takes the dragged
     * value when its new distance to the anchor point dominates, otherwise it
     * keeps the source point's value.
     */
    fun resolveOffset(dragAmount: Offset, sourcePoint: Offset, anchorPoint: Offset): Offset {
        // Example: source (100,100), anchor (0,0), drag (-10,20) gives new delta (90,120). x keeps
        // 100 because 90 is neither over 150 nor over 100; y takes 120. Result: (100,120).
        val absolutePosition = sourcePoint + dragAmount
        val existingDelta = sourcePoint - anchorPoint
        val newDelta = absolutePosition - anchorPoint
        return Offset(
            if (isDominant(newDelta.x, existingDelta.x)) absolutePosition.x else sourcePoint.x,
            if (isDominant(newDelta.y, existingDelta.y)) absolutePosition.y else sourcePoint.y
        )
    }

    /** Moves every anchor point of the current overlay by the same delta. */
    fun shiftPoints(dragAmount: Offset) {
        // Every corner gets the same delta, so width and height are unchanged.
        pointOne += dragAmount
        pointTwo += dragAmount
        pointThree += dragAmount
        pointFour += dragAmount
    }

    /** Moves pointThree and derives its neighbours to keep the box axis-aligned. */
    fun dragPointOne(dragAmount: Offset) {
        // Despite the name, pointThree is the point moved, measured against pointTwo.
        val currentAbsolute = resolveOffset(dragAmount, pointThree, pointTwo)
        // The whole move is dropped if either axis would reach zero or below, even if only one
        // axis changed.
        if (currentAbsolute.x <= 0 || currentAbsolute.y <= 0) return
        pointThree = currentAbsolute
        // pointOne keeps its own y and pointFour keeps its own x, so the box stays axis-aligned.
        pointOne = currentAbsolute.copy(y = pointOne.y)
        pointFour = currentAbsolute.copy(x = pointFour.x)
    }

    /** Moves pointFour and derives its neighbours to keep the box axis-aligned. */
    fun dragPointTwo(dragAmount: Offset) {
        // Moves pointFour relative to pointOne; the same bounds rule applies.
        val currentAbsolute = resolveOffset(dragAmount, pointFour, pointOne)
        if (currentAbsolute.x <= 0 || currentAbsolute.y <= 0) return
        pointFour = currentAbsolute
        pointTwo = currentAbsolute.copy(y = pointTwo.y)
        pointThree = currentAbsolute.copy(x = pointThree.x)
    }

    /** Moves pointOne and derives its neighbours to keep the box axis-aligned. */
    fun dragPointThree(dragAmount: Offset) {
        // Moves pointOne relative to pointFour.
        val currentAbsolute = resolveOffset(dragAmount, pointOne, pointFour)
        if (currentAbsolute.x <= 0 || currentAbsolute.y <= 0) return
        pointOne = currentAbsolute
        pointTwo = currentAbsolute.copy(x = pointTwo.x)
        pointThree = currentAbsolute.copy(y = pointThree.y)
    }

    /** Moves pointTwo and derives its neighbours to keep the box axis-aligned. */
    fun dragPointFour(dragAmount: Offset) {
        // Moves pointTwo relative to pointThree.
        val currentAbsolute = resolveOffset(dragAmount, pointTwo, pointThree)
        if (currentAbsolute.x <= 0 || currentAbsolute.y <= 0) return
        pointTwo = currentAbsolute
        pointOne = currentAbsolute.copy(x = pointOne.x)
        pointFour = currentAbsolute.copy(y = pointFour.y)
    }

    /** True when the new distance is over 150 or larger than the previous distance. */
    private fun isDominant(newDelta: Float, existingDelta: Float): Boolean {
        val gestureDepth = abs(newDelta)
        // Comparisons are strict: an unchanged distance keeps the source value. Beyond 150 any
        // move is accepted, so shrinking toward the anchor only works on that axis while the new
        // distance stays over 150.
        return gestureDepth > 150f ||
            gestureDepth > abs(existingDelta)
    }
}
