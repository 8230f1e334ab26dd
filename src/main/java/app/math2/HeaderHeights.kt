package app.math2

import androidx.compose.ui.unit.dp

/**
 * Heights of the scan screen's header. In portrait SonarHeaderView puts its buttons at the top
 * (16dp down, 56dp buttons) above the row of readings; in landscape one row holds both.
 */
val headerHeightPortrait = 128.dp
val headerHeightLandscape = 72.dp
