/*
 * Ignores the received flag and only refreshes the view model settings.
 */
package app.quicksettings.live2

internal class BooleanHandlerLambda(
    private val viewModel: LiveScanQuickSettingsViewModel
) {
    suspend fun invoke(value: Boolean) {
        viewModel.resumeUpdateSettings()
    }
}
