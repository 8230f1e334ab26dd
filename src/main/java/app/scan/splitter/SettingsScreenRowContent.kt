/*
 * Personal-bathymetry counterpart of SettingsRowContent. Palette data comes from
 * state.personalBathymetryColor, visibility follows state.isPersonalBathymetryOn, and picks go
 * through SettingsIdSelectedCallback.
 */
package app.scan.splitter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.eldenia.core.utils.Id

class SettingsScreenRowContent(
    private val state: MapSettingsState,
    private val onSelected: (Id) -> Unit,
    private val onDone: () -> Unit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The callback is remembered without keys, so the first instance is kept across
        // recompositions.
        colorPaletteGradientSection(
            colors = state.personalBathymetryColor.colors(),
            selected = state.personalBathymetryColor.isSelected(),
            visible = state.isPersonalBathymetryOn,
            imageUrl = state.personalBathymetryColor.imageUrl(),
            onItemSelected = remember { SettingsIdSelectedCallback(onSelected, onDone) }
        )
    }
}
