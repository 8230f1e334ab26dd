package app.scan.splitter

import androidx.compose.runtime.DisposableEffectResult

import androidx.compose.material3.BottomSheetScaffoldState

private class SnackbarDisposable(private val sheetState: BottomSheetScaffoldState) :
    DisposableEffectResult {
    /**
     * No-op when no snackbar is showing, since currentSnackbarData is then null.
     */
    override fun dispose() {
        sheetState.snackbarHostState.currentSnackbarData?.dismiss()
    }
}
