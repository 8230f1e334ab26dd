/*
 * Draws the catch edit form and turns every user gesture into a MarkEditAction. ZaldeTroEditRoute
 * reads the view model's FormState and message list, and sends all screen and dialog callbacks to
 * launchAction. ZaldeTroEditScreen wraps each typed callback in its matching action object and
 * also routes system back to close. ZaldeTroEditScreenContent has no state of its own and lays out
 * the rows in a fixed order inside one scrolling column. The private row composables read each
 * State<...>.value themselves. Read-only picker fields get no-op callback objects and take taps
 * only through noRippleClickable.
 */
package app.zaldetro.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.components.ComponentTextField
import app.components.defaultOutlinedTextFieldColors
import brinotix.DateAndTimeRow
import brinotix.LocationRow
import brinotix.NoteRow
import brinotix.photosRow
import brinotix.showMessage
import brinotix.TopBar
import eu.eldenia.features.marks.presentation.edit.Album
import eu.eldenia.features.marks.presentation.edit.OnDeletePhotoConfirmed
import eu.eldenia.features.marks.presentation.edit.OnPhotoClicked
import ui.extensions.noRippleClickable
import markedit.MarkEditAction
import app.zaldetro.ui.OnAddPhotoClicked
import app.zaldetro.ui.OnCancel
import app.zaldetro.ui.OnCancelEditConfirmClicked
import app.zaldetro.ui.OnCloseClicked
import markedit.OnCustomBaitChanged
import app.zaldetro.ui.OnCustomBaitFocusChanged
import markedit.OnCustomTechniqueChanged
import app.zaldetro.ui.OnCustomTechniqueFocusChanged
import app.zaldetro.ui.OnDatePickerClicked
import app.zaldetro.ui.OnDateSelected
import app.zaldetro.ui.OnDeleteClicked
import app.zaldetro.ui.OnDeleteConfirmClicked
import app.zaldetro.ui.OnEditAppSettingsClicked
import app.zaldetro.ui.OnEmptyEvent
import markedit.OnLengthChanged
import app.zaldetro.ui.OnLengthFocusChanged
import app.zaldetro.ui.OnLocationClicked
import app.zaldetro.ui.OnMessageDismissed
import markedit.OnNoteChanged
import app.zaldetro.ui.OnNoteFocusChanged
import app.zaldetro.ui.OnSaveClicked
import app.zaldetro.ui.OnTimePickerClicked
import markedit.OnTimeSelected
import app.zaldetro.ui.OnUnspecifiedEvent
import markedit.OnWaterTemperatureChanged
import app.zaldetro.ui.OnWaterTemperatureFocusChanged
import markedit.OnWeightChanged
import app.zaldetro.ui.OnWeightFocusChanged
import app.zaldetro.ui.OpenCameraClicked
import app.zaldetro.ui.OpenGalleryClicked
import app.fishing.model.TextFieldState
import app.fishing.res.StringIds
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.spacerVertical

/**
 * Connects the view model to the UI: the form is drawn from viewModel.states, and the screen and
 * the message layer both send every event back through the same launchAction.
 */
@Composable
fun ZaldeTroEditRoute(viewModel: ZaldeTroEditViewModel) {
    ZaldeTroEditScreen(state = viewModel.states, handleAction = viewModel::launchAction)
    // collectAsState with no initial value only compiles for a StateFlow, so messagesFlow already
    // holds a current list. The delegate recomposes this route each time a new list is emitted.
    val messages by viewModel.messagesFlow.collectAsState()
    // Every dialog callback packs its result together with the message id into an action and sends
    // it through launchAction. For example, picking a date sends OnDateSelected(year, month, day)
    // with the values passed through unchanged, and confirming a photo deletion sends both the
    // photo and the id.
    showMessage(
        messages = messages,
        onMessageDismissed = { messageId -> viewModel.launchAction(action = OnMessageDismissed(messageId)) },
        onDeleteConfirmed = { messageId ->
            viewModel.launchAction(action = OnDeleteConfirmClicked(messageId))
        },
        onOpenCameraClicked = { messageId -> viewModel.launchAction(action = OpenCameraClicked(messageId)) },
        onOpenGalleryClicked = { messageId -> viewModel.launchAction(action = OpenGalleryClicked(messageId)) },
        onDateSelected = { year, month, day ->
            viewModel.launchAction(action = OnDateSelected(year, month, day))
        },
        onTimeSelected = { hour, minute ->
            viewModel.launchAction(action = OnTimeSelected(hour = hour, minute = minute))
        },
        onCancelEditConfirmed = { id ->
            viewModel.launchAction(action = OnCancelEditConfirmClicked(id))
        },
        onDeletePhotoConfirmed = { photo, id ->
            viewModel.launchAction(action = OnDeletePhotoConfirmed(photo = photo, messageId = id))
        },
        onEditAppSettingsClicked = { id ->
            viewModel.launchAction(action = OnEditAppSettingsClicked(id))
        }
    )
}

/**
 * Turns each typed callback of the content composable into a MarkEditAction for handleAction.
 * Callers therefore only deal with a single action sink.
 */
@Composable
fun ZaldeTroEditScreen(state: FormState, handleAction: (MarkEditAction) -> Unit) {

    // 1 is Android's Configuration.ORIENTATION_PORTRAIT. Any other value, including landscape (2)
    // and undefined (0), counts as not portrait. This only controls the photo placeholder.
    val isPortrait = LocalConfiguration.current.orientation == 1
    // Creating the scroll state here and passing it down keeps the scroll position across
    // recompositions of the content. It also means the content's default rememberScrollState is
    // never used on this path.
    val scrollableState: ScrollState = rememberScrollState()

    // System back sends the same OnCloseClicked as the top bar's navigate-back. Both paths
    // therefore share whatever close or confirm logic the view model applies.
    BackHandler(
        onBack = { handleAction(OnCloseClicked.INSTANCE) }
    )

    // Note the wiring in this call: the fish field's tap sends OnEmptyEvent, the technique
    // selector sends OnUnspecifiedEvent and the bait selector sends OnCancel. The photo row's
    // delete control sends OnPhotoClicked. A plain photo tap goes to the no-op EmptyPhotoAction.
    ZaldeTroEditScreenContent(
        formState = state,
        isPortrait = isPortrait,
        onClose = { handleAction(OnCloseClicked.INSTANCE) },
        onDelete = { handleAction(OnDeleteClicked.INSTANCE) },
        onSave = { handleAction(OnSaveClicked.INSTANCE) },
        onEmptyEvent = { handleAction(OnEmptyEvent.INSTANCE) },
        onLengthChanged = { handleAction(OnLengthChanged(length = it)) },
        onLengthFocusChanged = { handleAction(OnLengthFocusChanged(it)) },
        onWeightChanged = { handleAction(OnWeightChanged(weight = it)) },
        onWeightFocusChanged = { handleAction(OnWeightFocusChanged(it)) },
        onPhotoAction = { handleAction(OnPhotoClicked(photo = it)) },
        onAddPhoto = { handleAction(OnAddPhotoClicked.INSTANCE) },
        onPhotoClicked = EmptyPhotoAction,
        onNoteChanged = { handleAction(OnNoteChanged(note = it)) },
        onNoteFocusChanged = { handleAction(OnNoteFocusChanged(it)) },
        onUnspecifiedEvent = { handleAction(OnUnspecifiedEvent.INSTANCE) },
        onCustomBaitChanged = { handleAction(OnCustomBaitChanged(customBait = it)) },
        onCustomBaitFocusChanged = { handleAction(OnCustomBaitFocusChanged(it)) },
        onCancel = { handleAction(OnCancel.INSTANCE) },
        onCustomTechniqueChanged = { handleAction(OnCustomTechniqueChanged(customTechnique = it)) },
        onCustomTechniqueFocusChanged = { handleAction(OnCustomTechniqueFocusChanged(it)) },
        onWaterTemperatureChanged = { handleAction(OnWaterTemperatureChanged(waterTemperature = it)) },
        onWaterTemperatureFocusChanged = { handleAction(OnWaterTemperatureFocusChanged(it)) },
        onLocationClicked = { handleAction(OnLocationClicked.INSTANCE) },
        onDatePickerClicked = { handleAction(OnDatePickerClicked.INSTANCE) },
        onTimePickerClicked = { handleAction(OnTimePickerClicked.INSTANCE) },
        scrollState = scrollableState,
    )
}

/**
 * Renders the form from formState and reports every interaction through the given lambdas without
 * keeping any state. The rows appear top to bottom: fish, length and weight, photos, note,
 * technique, bait, water temperature, location, then date and time.
 */
@Suppress("UnusedPrivateMember")
@Composable
internal fun ZaldeTroEditScreenContent(
    formState: FormState,
    isPortrait: Boolean,
    onClose: () -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit,
    onEmptyEvent: () -> Unit,
    onLengthChanged: (String) -> Unit,
    onLengthFocusChanged: (Boolean) -> Unit,
    onWeightChanged: (String) -> Unit,
    onWeightFocusChanged: (Boolean) -> Unit,
    onPhotoAction: (Album.Photo) -> Unit,
    onAddPhoto: () -> Unit,
    onPhotoClicked: (Album.Photo) -> Unit,
    onNoteChanged: (String) -> Unit,
    onNoteFocusChanged: (Boolean) -> Unit,
    onUnspecifiedEvent: () -> Unit,
    onCustomBaitChanged: (String) -> Unit,
    onCustomBaitFocusChanged: (Boolean) -> Unit,
    onCancel: () -> Unit,
    onCustomTechniqueChanged: (String) -> Unit,
    onCustomTechniqueFocusChanged: (Boolean) -> Unit,
    onWaterTemperatureChanged: (String) -> Unit,
    onWaterTemperatureFocusChanged: (Boolean) -> Unit,
    onLocationClicked: () -> Unit,
    onDatePickerClicked: () -> Unit,
    onTimePickerClicked: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
) {
    // The top bar's title comes from StringIds.zaldeTroEditTitle. Its back, delete and save
    // buttons call onClose, onDelete and onSave directly.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopBar(
                title = stringResource(id = StringIds.zaldeTroEditTitle),
                onNavigateBack = onClose,
                onDeleteClicked = onDelete,
                onSaveClicked = onSave
            )
        }

    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .verticalScroll(state = scrollState)
        ) {
            // The top gap of 12 dp separates the first field from the app bar.
            spacerVertical(padding = 12.dp)

            // The fish type is read-only in this form. Tapping it only reports onEmptyEvent.
            TypeOfFishTextField(
                state = formState.fish,
                onClick = onEmptyEvent,
            )

            // Length and weight share a single row. Their raw text and focus changes are passed
            // upward without any parsing here.
            CatchMeasurementsRow(
                length = formState.length,
                weight = formState.weight,
                onLengthChanged = onLengthChanged,
                onLengthFocusChanged = onLengthFocusChanged,
                onWeightChanged = onWeightChanged,
                onWeightFocusChanged = onWeightFocusChanged,
            )

            // The 8 dp spacers around the photo row separate it from the measurement and note
            // fields.
            spacerVertical(padding = 8.dp)

            // showPlaceholder follows orientation, so the placeholder only appears in portrait.
            // The delete control is bound to onPhotoAction and a plain tap to onPhotoClicked.
            photosRow(
                state = formState.photos,
                showPlaceholder = isPortrait,
                onDeletePhotoClicked = onPhotoAction,
                onAddPhotoClicked = onAddPhoto,
                onPhotoClicked = onPhotoClicked,
            )

            spacerVertical(padding = 8.dp)

            // The note row sends text edits and focus changes straight back to the callbacks.
            NoteRow(
                state = formState.note,
                onTextChanged = onNoteChanged,
                onFocusChanged = onNoteFocusChanged
            )

            // The technique selector shows its custom text field only while
            // formState.otherTechnique is true. Tapping the selection reports onUnspecifiedEvent.
            SelectionWithCustomInput(
                selection = formState.technique,
                customText = formState.techniqueCustomName,
                customVisible = formState.otherTechnique,
                onSelectionClick = onUnspecifiedEvent,
                onCustomChanged = onCustomTechniqueChanged,
                onCustomFocusChanged = onCustomTechniqueFocusChanged
            )

            // The bait selector uses the same pattern, driven by otherBait. Tapping the selection
            // reports onCancel.
            SelectionWithCustomInput(
                selection = formState.bait,
                customText = formState.baitCustomName,
                customVisible = formState.otherBait,
                onSelectionClick = onCancel,
                onCustomChanged = onCustomBaitChanged,
                onCustomFocusChanged = onCustomBaitFocusChanged
            )

            // The water temperature is free decimal text that goes to the temperature callbacks.
            WaterTemperatureRow(
                temperature = formState.temperature,
                onChanged = onWaterTemperatureChanged,
                onFocusChanged = onWaterTemperatureFocusChanged
            )

            // Location is picked elsewhere. This row only reports the tap.
            LocationRow(
                state = formState.location,
                onClicked = onLocationClicked,
            )

            // Date and time have separate tap targets, so each one opens its own picker action.
            DateAndTimeRow(
                dateState = formState.date,
                timeState = formState.time,
                onDateClicked = onDatePickerClicked,
                onTimeClicked = onTimePickerClicked
            )

            // Leaves 32 dp of scrollable space after the last row.
            spacerVertical(32.dp)
        }

    }


}

/**
 * Places the length and weight fields side by side at equal width. Both use a decimal keyboard
 * whose IME action moves to the next field. Text is passed on as typed, so any validation or
 * number conversion happens in whatever handles the change callbacks.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun CatchMeasurementsRow(
    length: State<TextFieldState>,
    weight: State<TextFieldState>,
    onLengthChanged: (String) -> Unit,
    onLengthFocusChanged: (Boolean) -> Unit,
    onWeightChanged: (String) -> Unit,
    onWeightFocusChanged: (Boolean) -> Unit,
) {
    // Each field gets weight(1f), so they split the width evenly after the AppDimens.padding gap.
    // Top alignment keeps them lined up at the top even if one field grows taller than the other.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.padding),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.padding),
        verticalAlignment = Alignment.Top
    ) {

        // Reads length.value here, so only this row recomposes when the length state changes.
        ComponentTextField(
            value = length.value,
            onValueChange = onLengthChanged,
            onFocusChanged = onLengthFocusChanged,
            modifier = Modifier
                .weight(1f),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            maxLines = 1,
            colors = defaultOutlinedTextFieldColors(),
        )

        // The lambda wrapper behaves the same as passing onWeightChanged directly.
        ComponentTextField(
            value = weight.value,
            onValueChange = { onWeightChanged(it) },
            onFocusChanged = onWeightFocusChanged,
            modifier = Modifier
                .weight(1f),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            maxLines = 1,
            colors = defaultOutlinedTextFieldColors(),
        )
    }
}

/**
 * Shows a read-only field for a chosen item, with an optional icon and a drop-down arrow. Below
 * it, a free-text field slides in while customVisible is true. Taps on the read-only field go to
 * onSelectionClick, and the custom field reports its own edits and focus.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun SelectionWithCustomInput(
    selection: State<IconTextState>,
    customText: State<TextFieldState>,
    customVisible: State<Boolean>,
    onSelectionClick: () -> Unit,
    onCustomChanged: (String) -> Unit,
    onCustomFocusChanged: (Boolean) -> Unit,
) {
    // The horizontal padding sits on the Column, so the read-only field and the custom field share
    // the same insets.
    Column(modifier = Modifier.padding(horizontal = AppDimens.padding)) {
        // remember keeps a single derived instance across recompositions. derivedStateOf reads
        // selection.value, so the TextFieldState is rebuilt only when that state changes and
        // copies only its text and label.
        val selectionState: State<TextFieldState> = remember {
            derivedStateOf {
                TextFieldState(
                    text = selection.value.text,
                    label = selection.value.label,
                )
            }
        }

        // The selected item's icon is shown only when it has one
        val leadingIconFlag: (@Composable () -> Unit)? =
            if (selection.value.iconUrl.isEmpty()) {
                // An empty iconUrl gives null, so nothing is put into the field's label slot.
                null
            } else {
                {
                    // The image is bounded to a 24 by 24 dp box. It is loaded by Coil from iconUrl
                    // with a crossfade and tinted with onPrimary, so it takes the field's text
                    // color whatever its source colors.
                    Box(modifier = Modifier.size(24.dp, 24.dp)) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(selection.value.iconUrl)
                                .crossfade(true)
                                .build(),
                            contentDescription = selection.value.iconUrl,
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary),
                        )
                    }
                }
            }

        // The drop-down arrow is passed as the field's placeholder and has no content description.
        val placeholder: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
            )
        }

        // With enabled false and readOnly true, the field never takes input or focus, so its
        // change and focus callbacks are no-op objects. Taps reach onSelectionClick only through
        // noRippleClickable. The disabled colors are overridden so the field keeps onPrimary text
        // and the app's border and label colors instead of a disabled look.
        ComponentTextField(
            value = selectionState.value,
            onValueChange = EmptyStringAction,
            onFocusChanged = EmptyBooleanAction,
            label = leadingIconFlag,
            modifier = Modifier
                .noRippleClickable(onSelectionClick)
            ,
            placeholder = placeholder,
            enabled = false,
            readOnly = true,
            singleLine = true,
            maxLines = 1,
            colors = defaultOutlinedTextFieldColors(
                disabledTextColor = MaterialTheme.colors.onPrimary,
                disabledBorderColor = AppColors.borderColor,
                disabledTrailingIconColor = AppColors.contentColor,
                disabledLabelColor = AppColors.contentColor,
                focusedLabelColor = AppColors.contentColor,
            ),
        )

        // The custom field animates in and out as customVisible flips. Hiding it does not clear
        // its text here, and it is multi-line with the default keyboard.
        AnimatedVisibility(visible = customVisible.value) {
            ComponentTextField(
                value = customText.value,
                onValueChange = onCustomChanged,
                onFocusChanged = onCustomFocusChanged,
                singleLine = false,
                colors = defaultOutlinedTextFieldColors(),
            )
        }
    }
}

/**
 * Read-only fish type field that uses the same disabled, no-ripple tap pattern as the selection
 * fields, but has no icon and no custom input. Because padding comes before noRippleClickable, the
 * horizontal padding is outside the tap area.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun TypeOfFishTextField(
    state: State<TextFieldState>,
    onClick: () -> Unit,
) {
    ComponentTextField(
        value = state.value,
        onValueChange = EmptyTextAction,
        onFocusChanged = EmptyToggleAction,
        modifier = Modifier
            .padding(horizontal = AppDimens.padding)
            .noRippleClickable(onClick)
        ,
        placeholder = {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
            )
        },
        enabled = false,
        readOnly = true,
        singleLine = true,
        maxLines = 1,
        colors = defaultOutlinedTextFieldColors(
            disabledTextColor = MaterialTheme.colors.onPrimary,
            disabledBorderColor = AppColors.borderColor,
            disabledTrailingIconColor = AppColors.contentColor,
            disabledLabelColor = AppColors.contentColor,
            focusedLabelColor = AppColors.contentColor,
        ),
    )
}

@Suppress("UnusedPrivateMember")
@Composable
private fun WaterTemperatureRow(
    temperature: State<TextFieldState>,
    onChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    // A single-line decimal field whose value, text changes and focus changes pass straight
    // through. The Next IME action moves focus forward.
    ComponentTextField(
        value = temperature.value,
        onValueChange = onChanged,
        onFocusChanged = onFocusChanged,
        modifier = Modifier
            .padding(horizontal = AppDimens.padding)
        ,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Decimal,
            imeAction = ImeAction.Next,
        ),
        singleLine = true,
        maxLines = 1,
        colors = defaultOutlinedTextFieldColors(),
    )
}
