package app.splitter

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Sizes of the map's buttons and controls that the split view keeps room for before it shows them.

/** A map button: ComponentFloatingActionButtonState's default size, and ComponentMapButtons' gap. */
val mapButtonSize: Dp = 48.dp
val mapButtonSpacing: Dp = 12.dp

/** A map control, the padding around it and the gap between two. */
val mapControlSize: Dp = 48.dp
val mapControlPadding: Dp = 8.dp
val mapControlSpacing: Dp = 12.dp

/** The space between a capsule or the splitter handle and the edge it keeps clear of. */
val capsuleMargin: Dp = 12.dp
