/*
 * Pushes visibility and color into a ModalSheetState on each call, setting visibility first and
 * color second.
 */
package app.effect

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import ui.systembars.ModalSheetState

class CytaNiaSheetUpdate(
    private val sheetState: ModalSheetState,
    private val windowSizeClass: WindowSizeClass,
    private val color: Color,
) : () -> Unit {

    override fun invoke() {
        // A Medium or Expanded height shows the sheet, and a Compact one hides it. White
        // (luminance 1.0) passes the 0.5 test, while black (0.0) does not.
        sheetState.setVisible(windowSizeClass.heightSizeClass != WindowHeightSizeClass.Compact)
        // A light color gets dark content drawn on top of it
        sheetState.setColor(
            color,
            color.luminance() > 0.5f
        )
    }
}
