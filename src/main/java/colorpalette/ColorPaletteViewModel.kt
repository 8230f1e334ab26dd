/*
 * Drives the color palette list screen, where the UI sends ColorPaletteEvent actions to dispatch.
 * Most actions end in loadPalettes, which fetches all palettes from the interactors and rebuilds
 * the Compose list state with selection and focus. One-off navigation goes out through the events
 * shared flow. Confirmation messages build up in a state flow until they are removed.
 * ColorSchemeHolder stores the current palette id for the global or personal scheme chosen on
 * init.
 */
package colorpalette

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.IdentifiedObject
import app.color.TimeWindowPresets
import app.components.ItemList
import eu.eldenia.core.utils.Id
import app.feature.FeatureComponent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mapstyle.ColorPalette
import arrow.core.Either
import kotlin.time.Duration.Companion.milliseconds

class ColorPaletteViewModel(
    private val interactors: FeatureComponent,
    private val colorSchemeStateContainer: ColorSchemeHolder
) : ViewModel() {

    /**
     * Exposed as read-only State but created mutable; loadPalettes is the only writer, through a
     * MutableState check.
     */
    val paletteListState: State<ColorPaletteListState> = mutableStateOf(ColorPaletteListState())
    /**
     * Pending messages for the UI, matched by id when they are removed.
     */
    private val _messages = MutableStateFlow<List<IdentifiedObject>>(emptyList())
    val messagesFlow = _messages.asStateFlow()
    /**
     * There is no replay, so an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<ColorPaletteNavigation>()
    val events = _events.asSharedFlow()

    /**
     * The latest loadPalettes call, which also owns the palette stream collection it starts.
     */
    private var currentJob: Job? = null

    private fun addMessage(message: IdentifiedObject) {
        _messages.update {
            it + message
        }
    }

    /**
     * Each action runs in its own coroutine, so dispatches can interleave, and loadPalettes calls
     * return at once without being awaited.
     */
    fun dispatch(action: ColorPaletteEvent) {
        viewModelScope.launch {
            when (action) {
                is OnInit -> {
                    // The scheme mode is set first, so later currentId reads and writes in this
                    // view model use the matching source.
                    colorSchemeStateContainer.setGlobal(action.isGlobalBathymetry)
                    loadPalettes(action.colorPaletteId)
                }

                is OnAddColorPalette -> {
                    _events.emit(ShowAddEditColorPaletteScreen())
                }

                is OnEditColorPalette -> {
                    _events.emit(ShowAddEditColorPaletteScreen(action.colorPaletteId))
                    // Only focus moves to the edited palette; the selection is kept.
                    loadPalettes(editPaletteId = action.colorPaletteId)
                }

                is OnColorPaletteSelected -> {
                    // The selection updates locally while the chosen id is returned to the caller.
                    loadPalettes(action.colorPaletteId)
                    _events.emit(ReturnResult(action.colorPaletteId))
                }

                is OnColorPaletteCreated -> {
                    colorSchemeStateContainer.currentId = action.colorPaletteId
                    loadPalettes(action.colorPaletteId)
                }

                is OnColorPaletteUpdated -> {
                    colorSchemeStateContainer.currentId = action.colorPaletteId
                    loadPalettes(action.colorPaletteId)
                }

                is OnDeleteColorPalette -> {
                    // A failed or null lookup ends the action with no message shown.
                    val message = interactors.getColorPalette(action.colorPaletteId)
                        .orNull()?.let { palettePair ->
                            ConfirmDeleteColorPalette(
                                colorPaletteId = palettePair.id,
                                title = palettePair.title
                            )
                        }
                        ?: return@launch
                    addMessage(message)
                }

                is OnDuplicateColorPalette -> {
                    // On success the copy gets focus while the selection stays; a failure is
                    // ignored.
                    interactors
                        .duplicatePalette(action.colorPaletteId)
                        .onRight { loadPalettes(editPaletteId = it) }
                }

                is OnDeleteColorPaletteConfirm -> {
                    // The confirmation is dismissed whether or not the delete succeeds.
                    removeMessage(action.messageId)
                    interactors.deletePalette(action.colorPaletteId).onRight {
                        // Ids pointing at the deleted palette are reset before reloading.
                        selectPalette(action.colorPaletteId)
                    }
                }

                is OnMessageRemoved -> removeMessage(action.messageId)
            }
        }
    }

    fun loadPalettes(selectedPaletteId: Id? = null, editPaletteId: Id? = null) = viewModelScope.launch {
        // Cancels the previous load and, with it, the collection that launchIn started in that
        // load's scope.
        currentJob?.cancel()
        currentJob = coroutineContext[Job]

        // A failed load is treated as an empty stream of palettes
        val palettesFlow = when (val result = interactors.getAllColorPalettes()) {
            is Either.Right -> flowOf(result.value)
            is Either.Left -> flowOf<List<ColorPalette>>()
        }

        palettesFlow
            .distinctUntilChanged()
            .debounce(250.milliseconds)
            .onEach { colorPalettes ->
                val state = paletteListState
                if (state is MutableState) {
                    val current = state.value
                    // The explicit argument wins over the current selection. For example,
                    // loadPalettes(editPaletteId = B) while A is selected keeps A selected and
                    // focuses B.
                    val selectedId = selectedPaletteId ?: current.selectedPaletteId

                    val focusedPaletteId = editPaletteId
                        ?: selectedId
                        ?: current.focusedPaletteId

                    // The whole list is rebuilt, so each row's selected flag matches selectedId.
                    state.value = current.copy(
                        list = colorPalettes.map { colorPalette ->
                            colorPalette.toPaletteState(selectedId)
                        },
                        selectedPaletteId = selectedId,
                        focusedPaletteId = focusedPaletteId
                    )
                }
            }
            .launchIn(this)
    }

    private fun removeMessage(messageId: Long) {
        // Removes every message with that id; an unknown id leaves the list unchanged.
        _messages.update { messageList ->
            messageList.filterNot { it.id == messageId }
        }
    }

    private fun selectPalette(colorPaletteId: Id) {
        colorSchemeStateContainer.clearSelectionFor(colorPaletteId)
        // Reselects whatever id the holder now reports for the active scheme.
        loadPalettes(colorSchemeStateContainer.currentId)
    }

    private fun ColorPalette.toPaletteState(selectedId: Id?): ColorPaletteState {
        // Palettes that are not editable show as protected, and selected is true only for the row
        // whose id equals selectedId.
        return ColorPaletteState(
            id = id,
            title = title,
            colors = ItemList(draleNia.map {
                ColorState(
                    position = TimeWindowPresets.presets.toValue(it.position),
                    color = it.color
                )
            }),
            protected = !editable,
            selected = selectedId == id
        )
    }

}
