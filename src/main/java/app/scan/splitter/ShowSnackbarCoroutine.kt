/*
 * Shows the missing-map snackbar when its toast flag is visible; otherwise returns at once without
 * showing anything.
 */
package app.scan.splitter

import app.event2.MissingMapSnackbarVisuals
import sheets.BottomSheetScaffoldState

private suspend fun ShowSnackbarCoroutine(
    mapState: MapScreenState,
    sheetState: BottomSheetScaffoldState,
) {
    if (mapState.missingMapToast.isVisible) {
        sheetState.snackbarHostState.showSnackbar(MissingMapSnackbarVisuals.INSTANCE)
    }
}
