package eu.eldenia.app.feature.lakecard.presentation.card

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Adds navigation bar padding (used with thenIf)
internal val WaterInfoSectionModifier: @Composable Modifier.() -> Modifier = { navigationBarsPadding() }
