/*
 * Checks FloatingPanelState's moves between Closed, Opened and Placing. Toggle alternates opening
 * and closing and reports each new mode through onStateChange. Leaving a placement by toggle calls
 * onCancel and leaves closing false, while close ends a placement without a cancel, sets closing
 * and returns to Closed.
 */
package app.splitter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FloatingPanelStateTest {

    @Test
    fun togglingOpensAndClosesTheMenu() {
        val seen = mutableListOf<ColorPaletteTopAppBarViewMode>()
        val panel = FloatingPanelState(onStateChange = { seen += it })

        panel.toggle()
        panel.toggle()

        assertEquals(listOf(ColorPaletteTopAppBarViewMode.Opened, ColorPaletteTopAppBarViewMode.Closed), seen)
    }

    @Test
    fun leavingPlacementCancelsItButConfirmingDoesNot() {
        var cancelled = 0
        val panel = FloatingPanelState(onCancel = { cancelled++ })

        panel.open(ColorPaletteListViewModel.Catch)
        assertEquals(ColorPaletteTopAppBarViewMode.Placing, panel.state)
        assertEquals(ColorPaletteListViewModel.Catch, panel.type)
        panel.toggle()
        // Toggling out of Placing counts as a cancel; close() below ends Placing without one,
        // which is why the count stays at 1.
        assertEquals(1, cancelled)
        assertFalse(panel.closing)

        panel.open(ColorPaletteListViewModel.Place)
        panel.close()
        assertEquals(1, cancelled)
        assertTrue(panel.closing)
        assertEquals(ColorPaletteTopAppBarViewMode.Closed, panel.state)
    }
}
