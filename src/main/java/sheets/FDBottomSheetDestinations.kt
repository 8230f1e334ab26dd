package sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.bottomsheet.MapState
import app.bottomsheet.MapStateHolder
import app.bottomsheet.MultiscreenBottomSheet
import app.components.ItemList
import app.event2.OverlayAction
import app.marks.edit.MarkEditViewModel
import app.zaldetro.ui2.ZaldeTroEditViewModel

/**
 * The scan screen's static sheet with its destinations (the catch and place edits, the lake card
 * and the mark views): [MultiscreenBottomSheet] under the name and argument order that the screen
 * calls. noOffset is the sheet's horizontal padding.
 */
@Composable
fun FDBottomSheet(
    peekHeight: Dp,
    noOffset: Dp,
    bottomSheetState: FDBottomSheetState,
    incomingDestination: MapStateHolder,
    zaldeTroEditViewModel: ZaldeTroEditViewModel,
    mapPlaceEditViewModel: MarkEditViewModel,
    messages: ItemList,
    onFDBottomSheetAction: (OverlayAction) -> Unit,
    onDestinationChange: (MapState, MapState) -> Unit = { _, _ -> },
) = MultiscreenBottomSheet(
    peekHeight,
    noOffset,
    bottomSheetState,
    incomingDestination,
    zaldeTroEditViewModel,
    mapPlaceEditViewModel,
    messages,
    onFDBottomSheetAction,
    onDestinationChange,
)
