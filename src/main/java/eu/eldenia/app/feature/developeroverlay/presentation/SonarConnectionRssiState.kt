/*
 * Holds an RSSI value, its display colour and a visibility flag.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

import androidx.compose.ui.graphics.Color

data class SonarConnectionRssiState(
    val visible: Boolean,
    val value: Int,
    val color: Color,
)
