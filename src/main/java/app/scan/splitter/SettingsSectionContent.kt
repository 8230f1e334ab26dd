package app.scan.splitter

import androidx.compose.runtime.Composable
import eu.eldenia.features.map.domain.util.PlaceFilter

/**
 * Reads state.placeFilter at composition time and hands each filter toggle on as the filter and
 * its new checked value.
 */
@Composable
internal fun SettingsSectionContent(
    state: MapSettingsState,
    onPlaceFilterToggle: (PlaceFilter, Boolean) -> Unit,
) {
    PlaceFilterRow(state.placeFilter) { isChecked, filter -> onPlaceFilterToggle(filter, isChecked) }
}
