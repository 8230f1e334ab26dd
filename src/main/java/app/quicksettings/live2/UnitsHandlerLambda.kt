/*
 * Discards the given units and only triggers the view model's settings refresh.
 */
package app.quicksettings.live2

import eu.eldenia.core.enums.Units

internal class UnitsHandlerLambda(
    private val viewModel: LiveScanQuickSettingsViewModel
) {
    suspend fun invokeUnits(units: Units) {
        viewModel.resumeUpdateSettings()
    }
}
