package app.splitter

import androidx.compose.ui.unit.dp

/** The split view's handle along the split axis (ComponentSplitView draws it 56dp). */
val splitterHeight = 56.dp

/** The space the scan screen keeps between the splitter handle and the bottom sheet. */
val splitterPadding = 16.dp
