package app.quicksettings.live2

internal class DispatchFunction(
    private val viewModel: LiveScanQuickSettingsViewModel
) {
    suspend fun dispatchAction(action: FishFinderEvent) {
        // The view model handles the action in its own scope.
        viewModel.dispatch(action)
    }
}
