package app.quicksettings.live2

internal class DispatchFunction(
    private val viewModel: LiveScanQuickSettingsViewModel
) {
    suspend fun dispatchAction(action: FishFinderEvent) {
        // Suspends until the view model has handled the action.
        viewModel.dispatch(action)
    }
}
