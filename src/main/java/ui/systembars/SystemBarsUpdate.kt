package ui.systembars

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.graphics.Color
import app.effect.CytaNiaSheetUpdate

/** The bars follow the window's height class and take the background's colour. */
fun updateSystemBars(sheetState: ModalSheetState, viewSizeClass: WindowSizeClass, background: Color) =
    CytaNiaSheetUpdate(sheetState, viewSizeClass, background).invoke()
