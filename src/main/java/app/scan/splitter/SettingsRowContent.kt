/*
 * Row content showing the global bathymetry palette. Colors, the selection flag and the image come
 * from state.globalBathymetryColor, and visibility comes from state.waterLayerType. A pick goes
 * through IdSelectedCallback to onSelected, then onDone.
 */
package app.scan.splitter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.eldenia.core.utils.Id

private class SettingsRowContent(
    private val state: MapSettingsState,
    private val onSelected: (Id) -> Unit,
    private val onDone: () -> Unit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // remember has no keys here, so the callback is built once and that instance is reused on
        // every recomposition of this call.
        colorPaletteGradientSection(
            colors = state.globalBathymetryColor.colors(),
            selected = state.globalBathymetryColor.isSelected(),
            visible = state.waterLayerType.isVisible(),
            imageUrl = state.globalBathymetryColor.imageUrl(),
            onItemSelected = remember { IdSelectedCallback(onSelected, onDone) }
        )
    }
}
