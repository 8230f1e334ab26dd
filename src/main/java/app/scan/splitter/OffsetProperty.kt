/*
 * Reads the SheetState's current offset each time get is called.
 */
package app.scan.splitter

import sheets.SheetState

private class OffsetProperty(private val receiver: SheetState) {
    fun get(): Float = receiver.offset
}
