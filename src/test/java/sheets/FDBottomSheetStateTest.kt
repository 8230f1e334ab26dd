/*
 * Composes the FD bottom sheet and reads which SheetValue rests its anchors allow. The first test
 * sets a static sheet and a hidden compact-height sheet side by side; the second makes a
 * compact-height sheet that starts peeking and checks where it settles.
 */
package sheets

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The rests that the scan screen's two sheets may take, as rememberFDBottomSheetState sets them. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@RunWith(RobolectricTestRunner::class)
class FDBottomSheetStateTest {

    @Test
    fun theStaticSheetHasNoHalfExpandedRestAndOneOfCompactHeightNoPartiallyExpandedRest() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Set during composition, so they can be read only after the looper has run it.
        lateinit var static: SheetState
        lateinit var compact: SheetState
        activity.setContent {
            static = rememberFDBottomSheetState(isStatic = true)
            compact = rememberFDBottomSheetState(initialValue = SheetValue.Hidden, isCompactHeight = true)
            // Two boxes of equal weight give each sheet its own space to be measured in, which its
            // anchors need.
            Column(Modifier.fillMaxSize()) {
                Box(Modifier.weight(1f)) { FDBottomSheet(sheetState = static) { Text("Catch") } }
                Box(Modifier.weight(1f)) { FDBottomSheet(sheetState = compact) { Text("Lakes") } }
            }
        }
        ShadowLooper.idleMainLooper()

        // Lists, in enum order, each SheetValue that has an anchor.
        fun rests(state: SheetState) =
            SheetValue.entries.filter { state.anchoredDraggableState.anchors.hasAnchorFor(it) }
        // The static sheet has a PartiallyExpanded rest but no HalfExpanded one.
        assertEquals(listOf(SheetValue.Hidden, SheetValue.PartiallyExpanded, SheetValue.Expanded), rests(static))
        // At compact height, HalfExpanded takes the place of PartiallyExpanded.
        assertEquals(listOf(SheetValue.Hidden, SheetValue.HalfExpanded, SheetValue.Expanded), rests(compact))
        // Started Hidden, the compact sheet is not visible.
        assertEquals(false, compact.isVisible)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPeekingSheetMadeAgainForACompactHeightRestsHalfExpanded() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var compact: SheetState
        activity.setContent {
            // The scan screen's sheet, peeking when the window turns to a compact height.
            compact = rememberFDBottomSheetState(initialValue = SheetValue.PartiallyExpanded, isCompactHeight = true)
            FDBottomSheet(sheetState = compact) { Text("Lakes") }
        }
        ShadowLooper.idleMainLooper()

        // Asked to start PartiallyExpanded, which a compact-height sheet has no rest for, it
        // settles HalfExpanded.
        assertEquals(SheetValue.HalfExpanded, compact.currentValue)
    }
}
