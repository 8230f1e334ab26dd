package app.ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The space kept above the split view's capsules: the default one in portrait, the small one in landscape. */
val defaultSpacing: Dp = 16.dp

val smallSpacing: Dp = 8.dp
