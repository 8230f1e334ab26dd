package app.scan.splitter

import androidx.compose.material3.SheetState

/**
 * Reads the offset on every call, so callers always get the current value.
 */
private class OffsetProperty(private val receiver: SheetState) {
    fun get(): Float = receiver.offset
}
