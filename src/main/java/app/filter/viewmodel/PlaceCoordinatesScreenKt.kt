/*
 * Shows a modal bottom sheet that lists apps able to take the current place's coordinates, plus a
 * row that copies them. PlaceCoordinatesScreen collects FilterViewModel's uiState and passes it to
 * PlaceCoordinatesScreenImpl, which stacks Title, Applications and CopyCoordinates in one column.
 * Tapping an app dispatches CopyCoordinateEvent with that app's package name. Tapping the copy row
 * writes "latitude longitude" to the clipboard and then dispatches DefaultDelegate.INSTANCE. By
 * default the sheet opens expanded.
 */
package app.filter.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import app.map3.AppStrings
import ui.theme.AppColors
import ui.theme.Spacers
import ui.theme.body2Style
import ui.theme.medium
import ui.theme.subtitle2Style

@Composable
fun Applications(
    list: List<CoordinatesApplicableApplication>,
    onClick: (String) -> Unit
) {
    // Each entry gets one row followed by a divider, including the last entry. An empty list shows
    // nothing between the title and the copy row.
    list.forEach {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The callback receives the clicked entry's package name, not its display
                    // name.
                    onClick(it.packageName)
                }
                .padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The launcher drawable is turned into a bitmap during composition, once for each row.
            Image(
                bitmap = it.launcherIcon.toBitmap().asImageBitmap(),
                contentDescription = "Application Icon",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp)
            )
            Text(
                text = it.appName,
                style = subtitle2Style
            )

        }
        Divider(
            modifier = Modifier
                .fillMaxWidth(),
            color = AppColors.colorOverlayDark
        )
    }
}

@Composable
fun CopyCoordinates(onClick: () -> Unit = {}) {
    // clickable comes before padding, so the 14dp vertical padding is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onClick()
            }
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(AppStrings.copyCoordinates),
            style = subtitle2Style
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PlaceCoordinatesScreen(
    modifier: Modifier = Modifier,
    viewModel: FilterViewModel,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
    )
) {
    // The clipboard manager is read here because a composition local can't be read inside the
    // click lambda.
    val clipboardManager = LocalClipboardManager.current
    // Each new uiState value triggers a recomposition.
    val state by viewModel.uiState.collectAsState()
    // All visible UI is in sheetContent. The empty trailing lambda leaves nothing behind the
    // sheet.
    ModalBottomSheetLayout(sheetContent = {
        PlaceCoordinatesScreenImpl(
            modifier = modifier,
            state = state,
            onCoordinateSelected = remember {
                { packageName ->
                    viewModel.dispatch(CopyCoordinateEvent(packageName))
                }
            },
            onCopyClick = remember {
                {
                    // state is a delegated property, so this remembered lambda still reads the
                    // latest value at click time. For example, latitude 48.85 and longitude 2.35
                    // give "48.85 2.35".
                    clipboardManager.setText(AnnotatedString("${state.latitude} ${state.longitude}"))
                    // The event is dispatched only after the clipboard text has been set.
                    viewModel.dispatch(DefaultDelegate.INSTANCE)
                }
            }
        )
    }, sheetState = sheetState, sheetShape = RectangleShape) {}
}

@Composable
fun PlaceCoordinatesScreenImpl(
    modifier: Modifier = Modifier,
    state: PlaceCoordinatesState,
    onCoordinateSelected: (String) -> Unit = {},
    onCopyClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 17.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title()
        // Rows pass their package name straight to onCoordinateSelected.
        Applications(list = state.coordinatesApplicableApplications, onClick = onCoordinateSelected)
        CopyCoordinates(onCopyClick)
    }
}

@Composable
fun Title() {
    Text(
        text = stringResource(AppStrings.placeCoordinatesTitle),
        color = AppColors.colorSilver,
        style = body2Style.medium()
    )
    // Puts a 4dp gap between the title and the subtitle.
    Spacers.spacerVertical(4.dp)
    Text(
        text = stringResource(AppStrings.placeCoordinatesSubtitle),
        color = AppColors.colorSilver,
        style = body2Style
    )
}
