package app.scan.splitter

import androidx.compose.runtime.Composable

private class SettingsSectionContent(
    private val state: MapSettingsState,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    /**
     * Reads state.placeFilter at composition time and passes the given content to the row
     * unchanged.
     */
    @Composable override fun invoke() {
        PlaceFilterRow(state.placeFilter, content)
    }
}
