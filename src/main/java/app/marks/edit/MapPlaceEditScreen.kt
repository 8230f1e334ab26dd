/*
 * Renders the edit form for a map place in Jetpack Compose and turns each user gesture into an
 * action object that goes to one dispatch function. The view-model overload reads the form state
 * and message flow. The stateless overload maps each callback to a ZaldeTroAction.
 * MapPlaceEditScreenImpl then lays out the rows in a vertically scrolling Scaffold. Row values
 * arrive as Compose State holders, so rows recompose when the view model changes them. The
 * file-level opt-in covers WindowSizeClass.calculateFromSize, which the type row uses to choose
 * between a spread-out layout and a horizontally scrolling one.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package app.marks.edit

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import catchlogform.ZaldeTroAction
import app.zaldetro.ui.OnAddPhotoClicked
import app.zaldetro.ui.OnCloseClicked
import app.zaldetro.ui.OnDatePickerClicked
import app.zaldetro.ui.OnDeleteClicked
import app.zaldetro.ui.OnLocationClicked
import markedit.OnNoteChanged
import app.zaldetro.ui.OnNoteFocusChanged
import app.zaldetro.ui.OnSaveClicked
import app.zaldetro.ui.OnTimePickerClicked
import app.zaldetro.ui.OnTitleChanged
import app.zaldetro.ui.OnTitleFocusChanged
import app.zaldetro.ui.OnTypeChanged
import app.zaldetro.ui.OnMessageDismissed
import app.zaldetro.ui.OnDeleteConfirmClicked
import app.zaldetro.ui.OpenCameraClicked
import app.zaldetro.ui.OpenGalleryClicked
import app.zaldetro.ui.OnDateSelected
import markedit.OnTimeSelected
import app.zaldetro.ui.OnCancelEditConfirmClicked
import app.zaldetro.ui.OnEditAppSettingsClicked
import app.components.ComponentTextField
import app.components.defaultOutlinedTextFieldColors
import app.fishing.model.TextFieldState
import app.fishing.res.StringIds
import app.ui.format.getMarkIconRes
import app.ui.format.getMarkNameRes
import app.ui.onViewSizeClassChanged
import brinotix.DateAndTimeRow
import brinotix.LocationRow
import brinotix.NoteRow
import brinotix.photosRow
import brinotix.showMessage
import brinotix.TopBar
import eu.eldenia.features.marks.presentation.edit.Album
import eu.eldenia.features.marks.presentation.edit.OnDeletePhotoConfirmed
import eu.eldenia.features.marks.presentation.edit.OnPhotoClicked
import logging.Logger
import ui.systembars.rememberModalSheetState
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.captionStyle
import ui.theme.spacerVertical
import ui.theme.withFontSize

/**
 * Stateless form screen. It owns no form data and only translates the layout's callbacks into
 * actions for handleAction, which makes it usable with any dispatcher.
 */
@Composable
internal fun MapPlaceEditScreen(state: EditFormState, handleAction: (ZaldeTroAction) -> Unit) {
    // Read from the current configuration, so rotating the device recomposes the screen with the
    // new value.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    val modalSheetState = rememberModalSheetState()
    val scrollState = rememberScrollState()

    // SideEffect runs after every successful recomposition. It pushes the current orientation and
    // a transparent scrim to the modal sheet state on each pass, not only the first.
    SideEffect {
        modalSheetState.setPortrait(isPortrait)
        modalSheetState.animateScrim(Color.Transparent)
    }

    // System back sends the same OnCloseClicked action as the top bar's navigate-back button, so
    // both exits go through one handler.
    BackHandler { handleAction(OnCloseClicked.INSTANCE) }

    // The scroll state is remembered here and passed down, so the layout's default
    // rememberScrollState is not used on this path.
    MapPlaceEditScreenImpl(
        state = state,
        isPortrait = isPortrait,
        onNavigateBack = { handleAction(OnCloseClicked.INSTANCE) },
        onDelete = { handleAction(OnDeleteClicked.INSTANCE) },
        onSave = { handleAction(OnSaveClicked.INSTANCE) },
        onTypeChanged = { handleAction(OnTypeChanged(it)) },
        onTitleChanged = { handleAction(OnTitleChanged(it)) },
        onTitleFocusChanged = { handleAction(OnTitleFocusChanged(it)) },
        onPhotoClick = { TODO("Implement click on photo handling") },
        onAddPhoto = { handleAction(OnAddPhotoClicked.INSTANCE) },
        onPhotoClicked = { handleAction(OnPhotoClicked(it)) },
        onNoteChanged = { handleAction(OnNoteChanged(it)) },
        onNoteFocusChanged = { handleAction(OnNoteFocusChanged(it)) },
        onLocationClick = { handleAction(OnLocationClicked.INSTANCE) },
        onDatePicker = { handleAction(OnDatePickerClicked.INSTANCE) },
        onTimePicker = { handleAction(OnTimePickerClicked.INSTANCE) },
        scrollState = scrollState,
    )
}

/**
 * Binds the form to MarkEditViewModel. Form gestures and message callbacks all end in
 * viewModel.dispatch.
 */
@Composable
internal fun MapPlaceEditScreen(viewModel: MarkEditViewModel) {
    MapPlaceEditScreen(
        state = viewModel.formState,
        handleAction = viewModel::dispatch,
    )
    // Messages are collected as Compose state, so each new value from the flow recomposes
    // showMessage. Each of its callbacks wraps its arguments in the matching action, for example a
    // picked date (y, m, d) becomes OnDateSelected(y, m, d).
    val messages by viewModel.messagesFlow.collectAsState()
    showMessage(
        messages,
        onMessageDismissed = { viewModel.dispatch(OnMessageDismissed(it)) },
        onDeleteConfirmed = { viewModel.dispatch(OnDeleteConfirmClicked(it)) },
        onOpenCameraClicked = { viewModel.dispatch(OpenCameraClicked(it)) },
        onOpenGalleryClicked = { viewModel.dispatch(OpenGalleryClicked(it)) },
        onDateSelected = { y, m, d -> viewModel.dispatch(OnDateSelected(y, m, d)) },
        onTimeSelected = { h, min -> viewModel.dispatch(OnTimeSelected(h, min)) },
        onCancelEditConfirmed = { viewModel.dispatch(OnCancelEditConfirmClicked(it)) },
        onDeletePhotoConfirmed = { p, m -> viewModel.dispatch(OnDeletePhotoConfirmed(p, m)) },
        onEditAppSettingsClicked = { viewModel.dispatch(OnEditAppSettingsClicked(it)) },
    )
}

/**
 * Pure layout with every event exposed as a lambda. Rows appear top to bottom: type, title,
 * photos, note, location, then date and time, separated by fixed vertical spacers.
 */
@Composable
private fun MapPlaceEditScreenImpl(
    state: EditFormState,
    isPortrait: Boolean,
    onNavigateBack: () -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit,
    onTypeChanged: (PlaceType) -> Unit,
    onTitleChanged: (String) -> Unit,
    onTitleFocusChanged: (Boolean) -> Unit,
    onPhotoClick: (Album.Photo) -> Unit,
    onAddPhoto: () -> Unit,
    onPhotoClicked: (Album.Photo) -> Unit,
    onNoteChanged: (String) -> Unit,
    onNoteFocusChanged: (Boolean) -> Unit,
    onLocationClick: () -> Unit,
    onDatePicker: () -> Unit,
    onTimePicker: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    // The system-bar and display-cutout insets are applied to the whole Scaffold, so the top bar
    // also stays clear of status bars and notches.
    Scaffold(
        modifier = modifier.systemBarsPadding().displayCutoutPadding(),
        topBar = {
            TopBar(stringResource(StringIds.mapPlaceEditTitle), onNavigateBack, onDelete, onSave)
        },
    ) {
        // The Scaffold's content padding is applied before verticalScroll, so the top bar never
        // covers the first row when scrolled to the top.
        Column(
            modifier = Modifier.padding(it).verticalScroll(state = scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            spacerVertical(12.dp)
            MapPlaceTypeRow(
                placeTypes = state.type,
                isPortrait = isPortrait,
                onTypeChanged = onTypeChanged,
            )

            spacerVertical(24.dp)
            TitleRow(
                state = state.title,
                onTitleChanged = onTitleChanged,
                onTitleFocusChanged = onTitleFocusChanged,
            )

            // The photo placeholder is shown only in portrait, because showPlaceholder receives
            // isPortrait.
            spacerVertical(8.dp)
            // The row's delete button asks to remove the photo (OnPhotoClicked).
            photosRow(
                state = state.photos,
                showPlaceholder = isPortrait,
                onPhotoClicked = onPhotoClick,
                onAddPhotoClicked = onAddPhoto,
                onDeletePhotoClicked = onPhotoClicked,
            )

            spacerVertical(8.dp)
            NoteRow(
                state = state.note,
                onTextChanged = onNoteChanged,
                onFocusChanged = onNoteFocusChanged,
            )
            LocationRow(
                state = state.location,
                onClicked = onLocationClick,
            )
            DateAndTimeRow(
                dateState = state.date,
                timeState = state.time,
                onDateClicked = onDatePicker,
                onTimeClicked = onTimePicker,
            )
            spacerVertical(32.dp)
        }
    }
}

/**
 * Shows a caption naming the selected type and a row of round toggle buttons, one per entry in
 * placeTypes. Tapping a button reports that type; the caller decides the new selection.
 */
@Composable
private fun ColumnScope.MapPlaceTypeRow(
    placeTypes: State<List<PlaceType>>,
    isPortrait: Boolean,
    onTypeChanged: (PlaceType) -> Unit,
) {
    Box(
        modifier = Modifier.heightIn(max = 16.dp).padding(start = 28.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the first entry with selected set is named. With no selected entry, type is empty
        // and the caption ends in " ()".
        val selectedType = placeTypes.value.firstOrNull { it.selected }
        val type =
            (selectedType?.let { selectedType -> stringResource(selectedType.type.getMarkNameRes()) }
                ?: "")

        Text(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = stringResource(StringIds.placeTypeLabel) + " ($type)",
            color = AppColors.colorSilver,
            style = captionStyle.withFontSize(),
        )
    }

    spacerVertical(16.dp)

    val isPortraitOrientation =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Starts from a zero size, which calculates as a Compact width class, until
    // onViewSizeClassChanged reports the Row's real size and replaces it.
    var sizeClass: WindowSizeClass by remember {
        mutableStateOf(WindowSizeClass.calculateFromSize(DpSize.Zero))
    }

    // Compact mode means a Compact width class in landscape. Because the initial size class is
    // Compact, a landscape screen starts in compact mode until the first measured size arrives.
    val compactMode by
        rememberUpdatedState(
            newValue = (sizeClass.widthSizeClass == WindowWidthSizeClass.Compact) && !isPortraitOrientation,
        )
    // In compact mode the buttons keep their order from the start and the row scrolls
    // horizontally. Otherwise the row takes 12 dp side padding and SpaceBetween spreads the
    // buttons across the full width.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .onViewSizeClassChanged { sizeClass = it }
                .thenIf(!compactMode) { padding(horizontal = 12.dp) }
                .thenIf(compactMode) { horizontalScroll(rememberScrollState()) },
        horizontalArrangement = if (compactMode) Arrangement.Start else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // In scrolling mode, padding would clip the content at the row's edges. These 12 dp
        // spacers instead give the first and last buttons the inset while the scroll area stays
        // edge to edge.
        if (compactMode) {
            Spacer(modifier = Modifier.width(12.dp))
        }
        // The new checked value is ignored and only the tapped type is sent. The background shows
        // the current selection: deep green when selected, silver otherwise.
        for (type in placeTypes.value) {
            IconToggleButton(
                checked = type.selected,
                onCheckedChange = { onTypeChanged(type) },
                modifier =
                    Modifier
                        .padding(horizontal = 4.dp)
                        .background(
                            color = if (type.selected) AppColors.colorGreenDeep else AppColors.colorSilver,
                            shape = CircleShape,
                        )
                        .size(40.dp),
            ) {
                // The content description is the type's code followed by "Icon".
                Icon(
                    painter = painterResource(type.type.getMarkIconRes()),
                    contentDescription = "${type.type.code}Icon",
                    modifier = Modifier.size(20.dp),
                )
            }
        }
        if (compactMode) {
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * Multi-line title field. Its height cap depends on orientation.
 */
@Composable
private fun TitleRow(
    state: State<TextFieldState>,
    onTitleChanged: (String) -> Unit,
    onTitleFocusChanged: (Boolean) -> Unit,
) {
    // Logs on every recomposition of this row, not only when the title changes.
    Logger.debug("TitleRow() called with: state = [${state}]")
    val configuration = LocalConfiguration.current

    // Portrait allows up to 5 visible lines and landscape 3, which leaves more vertical room for
    // the rows below on the shorter landscape screen.
    val maxLineSize =
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            5
        } else {
            3
        }

    ComponentTextField(
        value = state.value,
        onValueChange = { onTitleChanged(it) },
        onFocusChanged = onTitleFocusChanged,
        modifier = Modifier.padding(horizontal = AppDimens.padding),
        singleLine = false,
        maxLines = maxLineSize,
        colors = defaultOutlinedTextFieldColors(),
    )
}
