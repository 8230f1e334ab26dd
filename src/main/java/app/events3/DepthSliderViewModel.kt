/*
 * Backs a depth-ruler editor for a color palette, where each palette entry pairs a depth with a
 * color and appears as a draggable thumb. UI actions enter through dispatch, which launches one
 * coroutine per action; each handler first rewrites currentColorPalette and then emits a
 * ThumbState on _thumbEvents. One collector, started at construction, turns each emission into
 * fresh thumb lists, the depth label, the picker color and the add/remove limits, and marks the
 * entry matching the emitted thumb as active. OnInit must be handled first: it loads units, ruler
 * ticks and the palette, and most other handlers read currentColorPalette and activeThumb, which
 * throw until that first emission is processed. PauseEvent saves the palette and reports the
 * outcome on eventFlow.
 */
package app.events3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.async.SuspendAction
import app.color.ColorFormatter
import app.color.ColorHex
import app.color.ColorInt2
import app.color.ColorPalette as ColorPresets
import app.color.ColorValue
import app.color.Depth
import app.color.DistanceUnit
import app.color.majorTicks
import app.color.minorTicks
import app.color.snapDepth
import app.color.tickSeries
import app.color.TimeWindowPresets
import app.color.toUnit
import app.components.ItemList
import app.feature.FeatureComponent
import app.fishing.model.TextFieldState
import app.location2.ResourceProvider
import app.mapstyle.ColorPalette
import app.mapstyle.DepthColor
import app.thumb.ColorPickerState
import eu.eldenia.core.enums.Units
import eu.eldenia.core.utils.Id
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import resources.AppStrings
import app.result.Result
import arrow.core.Either
import app.result.asSuccess

class DepthSliderViewModel(
    private val interactors: FeatureComponent,
    private val getUserPreferredUnits: SuspendAction,
    private val depthTextFormatter: ColorFormatter,
    resourceProvider: ResourceProvider,
) : ViewModel() {

    // Palette as loaded from storage; stays null when a new palette is being created.
    private var previousPalette: ColorPalette? = null

    /**
     * Set only by loadPalette and read by updateDepthLabel, so the depth label can be built only
     * after OnInit has run.
     */
    private lateinit var units: DistanceUnit

    /**
     * Title field state; the validator accepts titles shorter than 120 characters. The state
     * fields below are created with mutableStateOf but exposed as read-only State, so the class
     * writes them through `as? MutableState` casts, and a failed cast silently skips the update.
     */
    val uiStateValue: State<TextFieldState> = mutableStateOf(
        TextFieldState(
            placeHolder = resourceProvider.getString(AppStrings.titlePlaceholder),
            label = resourceProvider.getString(AppStrings.titleLabel),
            isTextValidator = { it.length < 120 }
        )
    )

    /**
     * Ruler tick labels, filled once by loadPalette from tickSeries in the user's units.
     */
    val markersState: State<List<RulerTickState>> = mutableStateOf(emptyList())
    /**
     * Same thumbs as labelsState, but ordered by relative position and converted with
     * toRenderState.
     */
    val leftLabelsState: State<ItemList> = mutableStateOf(ItemList())
    /**
     * Holds the ThumbState list that activeThumb, the step handlers and the occupancy checks read
     * back as the current thumb positions.
     */
    val labelsState: State<ItemList> = mutableStateOf(ItemList())

    val depthLabelValue: State<DepthControlsState> = mutableStateOf(DepthControlsState())

    /**
     * Enabled flags set by updateZoomFlags from the number of palette entries, not from any zoom
     * level.
     */
    val canZoomInState: State<AddRemovePointButtonState> = mutableStateOf(AddRemovePointButtonState())
    val canZoomOutState: State<AddRemovePointButtonState> = mutableStateOf(AddRemovePointButtonState())

    val thumbColorState: State<ColorPickerState> = mutableStateOf(
        ColorPickerState(selectedColor = ColorInt2(0))
    )

    /**
     * Has no replay, so events emitted while nothing collects eventFlow are dropped.
     */
    private val _events = MutableSharedFlow<PaletteEvent>()
    val eventFlow: SharedFlow<PaletteEvent> = _events.asSharedFlow()

    /**
     * Reading this before loadPalette assigns it throws IllegalStateException.
     */
    private var currentColorPalette: ColorPalette by Delegates.notNull()

    /**
     * The pipeline every edit goes through; the collector below treats the emitted thumb as the
     * one to activate.
     */
    private val _thumbEvents = MutableSharedFlow<ThumbState>()

    /**
     * Rebuilds thumb state from the palette on each emission; the emitted thumb only selects the
     * target and supplies its relative position.
     */
    private var collectJob = _thumbEvents.onEach { thumb ->
        val palette = currentColorPalette
        // Falls back to the emitted thumb's color when no palette entry matches its
        // depthColorValue.
        var targetColor = thumb.depthColor
        val snapped = palette.draleNia.map { color ->
            val isTarget = color.id == thumb.depthColorValue
            val dragging = isTarget && thumb.dragging
            // The target keeps the emitted relative position, so a dragged thumb follows the
            // finger unsnapped, while the others are placed from their stored depth.
            val rel = if (isTarget) {
                targetColor = color
                thumb.relativePosition
            } else {
                TimeWindowPresets.presets.toValue(color.position)
            }
            ThumbState(relativePosition = rel, depthColor = color, active = isTarget, dragging = dragging)
        }
        (labelsState as? MutableState<ItemList>)?.apply {
            value = ItemList(snapped)
        }
        (leftLabelsState as? MutableState<ItemList>)?.apply {
            value = ItemList(
                snapped.sortedBy { it.relativePosition }.map { it.toRenderState() }
            )
        }
        // Uses the palette's copy of the target entry, so the label shows the snapped depth stored
        // by moveThumbBy even though the emitted thumb carries the old one.
        updateDepthLabel(targetColor)
        (thumbColorState as? MutableState<ColorPickerState>)?.apply {
            value = value.copy(selectedColor = targetColor.color)
        }
        updateZoomFlags(currentColorPalette.draleNia)
    }.launchIn(viewModelScope)

    /**
     * Throws when no thumb is active, which is the case until loadPalette's first emission has
     * been collected.
     */
    private val activeThumb: ThumbState
        get() = labelsState.value.items.filterIsInstance<ThumbState>().firstOrNull { it.active }
            ?: throw IllegalStateException("No active thumbs.")

    /**
     * The when has no else branch, so actions not listed are ignored; each action runs in its own
     * viewModelScope coroutine.
     */
    fun dispatch(action: Event) {
        viewModelScope.launch {
            Logger.debug("dispatch() called with: action = [$action]")
            when {
                action is OnInit -> loadPalette(action.getColorPaletteId())
                action == PauseEvent.instance -> confirmSelection()
                // Emits DefaultEvent without saving or comparing anything, unlike PauseEvent.
                action == SeekStartEvent.instance -> _events.emit(DefaultEvent.instance)
                action is TitleFocusChangedEvent ->
                    (uiStateValue as? MutableState<TextFieldState>)?.apply {
                        value = value.copy(isFocused = action.hasFocus)
                    }
                action is SetTitleEvent -> setTitle(action.title)
                action is ThumbTappedEvent -> seekToThumb(action.id)
                action is ThumbPositionChangedEvent -> moveThumbBy(action.id, action.position)
                action is ThumbFinishedMovingEvent -> onDepthChanged(action.id)
                action is MuteEvent -> stepDepthDown()
                action is StopEvent -> stepDepthUp()
                action is UnmuteEvent ->
                    (thumbColorState as? MutableState<ColorPickerState>)?.apply {
                        value = value.copy(visible = true)
                    }
                action is SeekEndEvent ->
                    (thumbColorState as? MutableState<ColorPickerState>)?.apply {
                        value = value.copy(visible = false)
                    }
                action is NotificationData -> changeDepthUnit(action.color)
                action is PlayEvent -> updateRulerWindow()
                action is ResetEvent -> selectNextThumb()
            }
        }
    }

    /**
     * Tapping the already active thumb opens the color picker instead of reselecting it; an
     * unknown id does nothing.
     */
    private suspend fun seekToThumb(depthColorId: Long) {
        if (activeThumb.depthColorValue == depthColorId) {
            dispatch(UnmuteEvent.instance)
            return
        }

        labelsState.value.items.filterIsInstance<ThumbState>()
            .firstOrNull { it.depthColorValue == depthColorId }
            ?.let { _thumbEvents.emit(it) }
    }

    /**
     * Runs all setup for OnInit. Units fall back to Metric whenever the preference lookup is not a
     * Success.
     */
    private suspend fun loadPalette(paletteId: String?) {
        units = when (val result = getUserPreferredUnits()) {
            is Result.Success<*> -> (result.value as Units).toUnit()
            else -> DistanceUnit.Metric
        }

        // Labels each tick in the chosen unit, rounded to a whole number; for example, a tick
        // value of 2.6 becomes "3".
        val ticks = tickSeries.map { tick ->
            val value = when (units) {
                DistanceUnit.Metric -> tick.position.value
                DistanceUnit.Imperial -> tick.position.feet()
                DistanceUnit.Fathom -> tick.position.fathoms()
            }.roundToInt()
            RulerTickState(
                value.toString(),
                TimeWindowPresets.presets.toValue(tick.position),
                tick.isAligned(),
                tick.isMajorTick()
            )
        }.toList()

        (markersState as? MutableState<List<RulerTickState>>)?.value = ticks

        // A Left from getColorPalette becomes Failure, which selects the default palette below.
        val result: Result<ColorPalette> = when (val parsed = Id.newRandom(paletteId).asSuccess()) {
            is Result.Success -> interactors.getColorPalette.invoke(parsed.value).fold({ Result.Failure(it) }, { Result.Success(it) })
            is Result.Failure -> parsed
        }
        // A loaded palette is snapped before being stored as previousPalette, so hasPendingChanges
        // later compares edits against the snapped version.
        when (result) {
            is Result.Success<*> -> (result.value as ColorPalette).copy(
                draleNia = result.value.draleNia.map { color ->
                    color.copy(position = color.position.snapDepth())
                }
            ).also { previousPalette = it }
            // Nothing stored yet: start from a default three-color palette.
            is Result.Failure -> ColorPalette(
                id = Id.newRandom(paletteId),
                title = "",
                draleNia = listOf(
                    DepthColor(
                        position = Depth(3f).snapDepth(),
                        color = ColorPresets.backgroundColor
                    ),
                    DepthColor(
                        position = Depth(15f).snapDepth(),
                        color = ColorPresets.accentColor
                    ),
                    DepthColor(
                        position = Depth(70f).snapDepth(),
                        color = ColorPresets.textColor
                    ),
                )
            )
        }.also { setPalette(it) }

        setTitle(currentColorPalette.title)

        val paletteColors = currentColorPalette.draleNia
        // The default palette starts on its middle entry (depth 15); a loaded one starts on its
        // last entry, which requires at least one color.
        val initialIndex = if (previousPalette == null) 1 else paletteColors.lastIndex
        val initialColor = paletteColors[initialIndex]
        val relativePosition = TimeWindowPresets.presets.toValue(initialColor.position)
        _thumbEvents.emit(ThumbState(relativePosition, initialColor, active = true))
    }

    /**
     * Handles StopEvent. It moves the active entry to the next free major tick and does nothing
     * when every candidate is taken.
     */
    private suspend fun stepDepthUp() {
        val active = activeThumb
        val position = active.depthColor.position.snapDepth()

        // Skips the first tick of the sequence and compares depths as whole centimeters. The
        // active thumb's own old depth counts as occupied.
        val nextPosition = position.majorTicks()
            .drop(1)
            .firstOrNull { tick ->
                labelsState.value.items.filterIsInstance<ThumbState>().none { thumb ->
                    thumb.depthColor.position.centimeters().toInt() == tick.centimeters().toInt()
                }
            } ?: return

        // Re-sorting keeps the palette ordered by depth after the move.
        val updatedColors = currentColorPalette.draleNia.map { color ->
            if (color.id == active.depthColorValue) {
                color.copy(position = nextPosition)
            } else {
                color
            }
        }.sortedBy { it.position }

        setPalette(currentColorPalette.copy(draleNia = updatedColors))
        _thumbEvents.emit(
            active.copy(relativePosition = TimeWindowPresets.presets.toValue(nextPosition))
        )
    }

    /**
     * Handles MuteEvent. It works the same way as stepDepthUp but walks minorTicks.
     */
    private suspend fun stepDepthDown() {
        val active = activeThumb
        val position = active.depthColor.position.snapDepth()

        val nextPosition = position.minorTicks()
            .drop(1)
            .firstOrNull { tick ->
                labelsState.value.items.filterIsInstance<ThumbState>().none { thumb ->
                    thumb.depthColor.position.centimeters().toInt() == tick.centimeters().toInt()
                }
            } ?: return

        val updatedColors = currentColorPalette.draleNia.map { color ->
            if (color.id == active.depthColorValue) {
                color.copy(position = nextPosition)
            } else {
                color
            }
        }.sortedBy { it.position }

        setPalette(currentColorPalette.copy(draleNia = updatedColors))
        _thumbEvents.emit(
            active.copy(relativePosition = TimeWindowPresets.presets.toValue(nextPosition))
        )
    }

    /**
     * Writes the text field's title into currentColorPalette as a side effect. A palette that was
     * never loaded always counts as changed; otherwise the result is whether it differs from
     * previousPalette.
     */
    fun hasPendingChanges(): Boolean {
        val updated = currentColorPalette.copy(title = uiStateValue.value.text)
        setPalette(updated)
        return if (previousPalette == null) true else previousPalette != updated
    }

    /**
     * Handles PauseEvent. hasPendingChanges runs first, so the title is in the palette before it
     * is created or updated.
     */
    private suspend fun confirmSelection() {
        // A failed create or update emits nothing, so the editor stays open with the edits.
        val event = when {
            !hasPendingChanges() -> DefaultEvent.instance
            previousPalette != null -> {
                val result = interactors.updatePalette.invoke(currentColorPalette)
                if (result is Either.Right) {
                    OnColorPaletteUpdated(currentColorPalette.id)
                } else {
                    return
                }
            }
            else -> {
                val result = interactors.createPalette.invoke(currentColorPalette)
                if (result is Either.Right) {
                    OnColorPaletteCreated(currentColorPalette.id)
                } else {
                    return
                }
            }
        }

        _events.emit(event)
    }

    /**
     * Handles ResetEvent by removing the active entry from the palette, not by only moving the
     * selection.
     */
    private suspend fun selectNextThumb() {
        val active = activeThumb
        val ordered = currentColorPalette.draleNia
        val currentIndex = ordered.indexOfFirst { it.id == active.depthColor.id }
        // currentIndex is taken before removal. For example, with A, B, C and B active,
        // currentIndex is 1, the remaining list is [A, C] and (0 + 2) % 2 = 0 picks A; with A
        // active, (-1 + 2) % 2 = 1 picks C.
        val updated = ordered
            .filter { it.id != active.depthColorValue }
            .sortedBy { it.position }

        setPalette(currentColorPalette.copy(draleNia = updated))

        // The neighbour just before the removed color becomes active, wrapping around.
        val nextColor = updated[(currentIndex - 1 + updated.size) % updated.size]
        // labelsState still holds the thumbs from before the removal here, and first throws if
        // none has an equal depthColor.
        val nextThumb = labelsState.value.items.filterIsInstance<ThumbState>().first { it.depthColor == nextColor }
        _thumbEvents.emit(nextThumb)
    }

    /**
     * position is a delta in relative ruler units added to the thumb's current relative position;
     * an unknown id does nothing.
     */
    private suspend fun moveThumbBy(depthColorId: Long, position: Float) {
        val source = if (activeThumb.depthColorValue == depthColorId) {
            activeThumb
        } else {
            labelsState.value.items.filterIsInstance<ThumbState>().firstOrNull { it.depthColorValue == depthColorId }
        } ?: return

        val newRelative = source.relativePosition + position
        // Moves past either end are dropped; for example, 0.95 + 0.1 = 1.05 is ignored.
        if (newRelative !in 0f..1f) return

        // Whole-centimeter equality with another entry counts as a conflict; the thumb still moves
        // visually, but the stored depth stays.
        val snapped = TimeWindowPresets.presets.toDepth(newRelative).snapDepth()

        // Another color already sits on this depth: keep the old position.
        val conflict = currentColorPalette.draleNia.any {
            it.position.centimeters().toInt() == snapped.centimeters().toInt() &&
                it.id != source.depthColorValue
        }

        val retainedColor = if (conflict) {
            source.depthColor
        } else {
            source.depthColor.copy(position = snapped)
        }

        // The list is not re-sorted during a drag; onDepthChanged sorts it when the drag ends.
        val updated = currentColorPalette.draleNia.map {
            if (it.id == source.depthColorValue) retainedColor else it
        }

        setPalette(currentColorPalette.copy(draleNia = updated))
        _thumbEvents.emit(
            source.copy(
                relativePosition = newRelative,
                depthColor = source.depthColor,
                dragging = true
            )
        )
    }

    /**
     * Handles ThumbFinishedMovingEvent. Only the active thumb is settled: it snaps back to its
     * stored depth with dragging cleared, and the palette is sorted.
     */
    private suspend fun onDepthChanged(depthColorId: Long) {
        val active = activeThumb
        if (active.depthColorValue != depthColorId) return

        val relative = TimeWindowPresets.presets.toValue(active.depthColor.position)
        val ordered = currentColorPalette.draleNia
            .sortedBy { it.position }

        setPalette(currentColorPalette.copy(draleNia = ordered))
        _thumbEvents.emit(
            active.copy(
                relativePosition = relative,
                depthColor = active.depthColor,
                dragging = false
            )
        )
    }

    /**
     * Limits entries to between 2 and 20. For example, with 2 entries only the add flag is true,
     * and with 20 only the remove flag is.
     */
    private fun updateZoomFlags(draleNia: List<DepthColor>) = viewModelScope.launch {
        (canZoomInState as? MutableState<AddRemovePointButtonState>)?.apply {
            value = AddRemovePointButtonState(draleNia.size < 20)
        }
        (canZoomOutState as? MutableState<AddRemovePointButtonState>)?.apply {
            value = AddRemovePointButtonState(draleNia.size > 2)
        }
    }

    private fun updateDepthLabel(color: DepthColor) {
        // Increment looks for a free minor tick above the depth and decrement for a free major
        // tick below it, using exact Depth equality rather than the centimeter rounding used by
        // the step handlers.
        val hasIncrement = color.position.minorTicks()
            .filter { it.compareTo(color.position) > 0 }
            .any { tick -> labelsState.value.items.filterIsInstance<ThumbState>().none { it.depthColor.position == tick } }

        val hasDecrement = color.position.majorTicks()
            .filter { it.compareTo(color.position) < 0 }
            .any { tick -> labelsState.value.items.filterIsInstance<ThumbState>().none { it.depthColor.position == tick } }

        (depthLabelValue as? MutableState<DepthControlsState>)?.apply {
            value = value.copy(
                depthText = depthTextFormatter.format(color.position, units),
                color = color.color,
                incrementEnabled = hasIncrement,
                decrementEnabled = hasDecrement,
                colorChangedEnabled = true
            )
        }
    }

    /**
     * Handles NotificationData by replacing the active entry's color; its depth is unchanged.
     */
    private suspend fun changeDepthUnit(color: ColorValue) {
        val active = activeThumb

        val updated = currentColorPalette.draleNia.map {
            if (it.id == active.depthColorValue) {
                it.copy(color = color)
            } else {
                it
            }
        }

        setPalette(currentColorPalette.copy(draleNia = updated))
        _thumbEvents.emit(active.copy(depthColor = active.depthColor.copy(color = color)))
    }

    private fun setPalette(palette: ColorPalette) {
        currentColorPalette = palette
    }

    private fun setTitle(title: String) {
        (uiStateValue as? MutableState<TextFieldState>)?.apply {
            value = value.copy(text = title)
        }
    }

    /**
     * Handles PlayEvent. It picks a free tick beyond the active depth and adds a new entry there
     * through addMarker.
     */
    private suspend fun updateRulerWindow() {
        val thumb = activeThumb
        val palette = currentColorPalette
        val position = thumb.depthColor.position
        val ticks = tickSeries

        // Gives -1 when the depth lies past every tick; since -1 % 2 is -1 in Kotlin, the
        // odd-index group is then preferred.
        val anchor = ticks.indexOfFirst { it.position.compareTo(position) >= 0 }
        // groupBy keeps first-seen key order, so index 0 is the even-index group and index 1 the
        // odd-index group; this needs at least two ticks.
        val grouped = ticks.withIndex()
            .groupBy { it.index % 2 }
            .map { entry -> entry.value.map { it.value } }
        val majors = grouped[0]
        val minors = grouped[1]

        // Prefer ticks of the same parity as the active depth, then fall back to the others.
        val preferred = if (anchor % 2 == 0) majors else minors
        val secondary = if (anchor % 2 == 0) minors else majors

        // Example: with ticks t0..t5 and the active depth at t2, the candidates are [t2, t4]
        // followed by [t1, t3, t5]. After drop(1), t4 is tried first. first throws if every
        // candidate is occupied.
        val candidates = preferred.dropWhile { it.position.compareTo(position) < 0 } + secondary
        val nextTick = candidates.drop(1).first { tick ->
            palette.draleNia.none { it.position.centimeters() == tick.position.centimeters() }
        }

        addMarker(nextTick.position)
    }

    private suspend fun addMarker(depth: Depth, dragging: Boolean = false) {
        val current = currentColorPalette.draleNia
        val colors = ColorPresets.colors
        // Finds the active color in the presets; a color not among them gives -1, so the new entry
        // takes preset 0.
        val seed = colors.indexOfFirst {
            it.toLong() == activeThumb.depthColor.color.toLong()
        }
        // Cycles to the next preset; with five presets and a seed of 4, (4 + 1) % 5 = 0 wraps to
        // the first.
        val marker = DepthColor(position = depth, color = colors[(seed + 1) % colors.size])
        val consolidated = (current + marker).sortedBy { it.position }

        setPalette(currentColorPalette.copy(draleNia = consolidated))
        setPalette(currentColorPalette.copy(draleNia = consolidated))

        // The collector matches this thumb by depthColorValue, so the new entry becomes the active
        // one.
        _thumbEvents.emit(
            ThumbState(
                relativePosition = TimeWindowPresets.presets.toValue(depth),
                depthColor = marker,
                dragging = dragging
            )
        )
    }
}
