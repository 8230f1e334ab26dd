/*
 * Dismisses whichever snackbar is current when the enclosing disposable effect leaves composition;
 * if no snackbar is showing, dispose does nothing.
 */
package app.scan.splitter

import androidx.compose.runtime.DisposableEffectResult

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
private class SnackbarDisposable(private val sheetState: BottomSheetScaffoldState) :
    DisposableEffectResult {
    override fun dispose() {
        sheetState.snackbarHostState.currentSnackbarData?.dismiss()
    }
}
