/*
 * Backs a quick-settings panel for history playback by turning UI events into changes to the
 * stored quick settings and rebuilding the matching component states. dispatch runs each event in
 * a coroutine. Each setter reads the current settings, copies them with one changed field, saves
 * them through setQuickSettings and updates only the affected sections of the state flow. A
 * document event first loads that document's scan mode into palette and then refresh rebuilds
 * every section. palette is shared state read by the fish-related builders, so it must be set
 * before they run.
 */
package app.quicksettings.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.display2.FishDepth
import app.display2.FishSize
import app.display2.ScanMode
import app.feature.providers.ValueResolver
import app.fishing.model.ComponentMultiToggleButtonState
import app.fishing.model.ComponentSliderState
import app.fishing.model.OptionItem
import app.fishing.model.SwitchState
import app.history2.GetDocumentScanModeUseCase
import app.history2.GetQuickSettingsUseCase
import app.history2.SetQuickSettingsUseCase
import app.location2.ResourceProvider
import device.ColorMode
import eu.eldenia.app.quicksettings.history.domain.entity.TelvaBexQuickSettings
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.Result
import app.result.ResultUnwrapper

/**
 * quickSettingsComponentMapper turns stored enum values back into the option ids and slider
 * positions that the builders below use as selections.
 */
class TelvaBexQuickSettingsViewModel(
    private val getQuickSettings: GetQuickSettingsUseCase,
    private val setQuickSettings: SetQuickSettingsUseCase,
    private val getDocumentScanMode: GetDocumentScanModeUseCase,
    private val resourceProvider: ResourceProvider,
    private val quickSettingsComponentMapper: ValueResolver,
) : ViewModel() {

    /**
     * Holds the whole panel state; outside code sees it only read-only through uiState.
     */
    private val mutableState = MutableStateFlow(HistoryQuickSettingsViewState())
    val uiState = mutableState.asStateFlow()
    /**
     * Scan mode of the currently opened document. It stays Standard until a DocumentEvent arrives.
     * When it equals Ice, the fish switch is disabled and the fish size and depth sections are
     * hidden.
     */
    private var palette = ScanMode.Standard //default value

    /**
     * Each event gets its own coroutine in viewModelScope, so handlers can suspend on the use
     * cases. The work is cancelled when the view model is cleared.
     */
    fun dispatch(action: HistoryQuickSettingsEvent) {
        viewModelScope.launch {
            when (action) {
                is HistoryQuickSettingsEvent.ColorMode -> setColorMode(action.value)
                is HistoryQuickSettingsEvent.DepthMode -> setDepthMode(action.value)
                is HistoryQuickSettingsEvent.DocumentEvent -> {
                    // If the scan mode lookup fails, palette falls back to Standard, which leaves
                    // the fish controls enabled and visible.
                    palette = when (val scanModeResult = getDocumentScanMode(action.documentId)) {
                        is Result.Success -> scanModeResult.value
                        is Result.Error -> ScanMode.Standard
                    }
                    // refresh must come after palette is assigned, because three of the section
                    // builders read palette.
                    refresh()
                }
                is HistoryQuickSettingsEvent.FishSize -> setFishSize(action.value)
                is HistoryQuickSettingsEvent.PlaybackSpeed -> setPlaybackSpeed(action.value)
                is HistoryQuickSettingsEvent.Sensitivity -> setSensitivity(action.value)
                is HistoryQuickSettingsEvent.ShowFishIcons -> setShowFishIcons(action.value)
            }
        }
    }

    /**
     * The slider state is updated before the settings are saved, so the shown value changes even
     * while setQuickSettings is still suspended.
     */
    private suspend fun setSensitivity(sensitivity: Float) {
        // This is a read-modify-write: only sensitivity changes, and every other stored field is
        // carried over from the current settings.
        val settings = ResultUnwrapper.unwrap(getQuickSettings()).copy(sensitivity = sensitivity)
        mutableState.update { currentState ->
            currentState.copy(sensitivitySliderState = buildSensitivitySection(settings))
        }
        setQuickSettings(settings)
    }

    /**
     * Only selectedId of the existing playback section is patched; its title and items are left as
     * they were built earlier.
     */
    private suspend fun setPlaybackSpeed(playbackSpeed: Int) {
        val settings = ResultUnwrapper.unwrap(getQuickSettings()).copy(playbackSpeed = playbackSpeed)
        setQuickSettings(settings)
        mutableState.update { currentState ->
            currentState.copy(
                playbackSpeedState = currentState.playbackSpeedState.copy(
                    selectedId = playbackSpeed,
                )
            )
        }
    }

    private suspend fun setColorMode(colorMode: Int) {
        val settings = ResultUnwrapper.unwrap(getQuickSettings()).copy(colorMode = colorMode.toColorMode())
        setQuickSettings(settings)
        mutableState.update { currentState ->
            currentState.copy(colorPaletteState = buildColorModeSection(settings))
        }
    }

    /**
     * Size and depth are rebuilt here too, because their isVisible depends on showFishIcons.
     */
    private suspend fun setShowFishIcons(showFishIcons: Boolean) {
        val settings = ResultUnwrapper.unwrap(getQuickSettings()).copy(showFishIcons = showFishIcons)
        setQuickSettings(settings)
        mutableState.update { currentState ->
            currentState.copy(
                fishIconsSwitchState = buildShowFishSection(settings),
                fishSizeSliderState = buildFishSizeSection(settings),
                fishDepthSelectorState = buildDepthSection(settings)
            )
        }
    }

    /**
     * The slider position arrives as a Float and goes through toFishSize, so 1.0 is stored as
     * MEDIUM.
     */
    private suspend fun setFishSize(fishSize: Float) {
        val settings = ResultUnwrapper.unwrap(getQuickSettings()).copy(fishSize = fishSize.toFishSize())
        setQuickSettings(settings)
        mutableState.update { currentState ->
            currentState.copy(fishSizeSliderState = buildFishSizeSection(settings))
        }
    }

    private suspend fun setDepthMode(depthMode: Int) {
        val settings = ResultUnwrapper.unwrap(getQuickSettings()).copy(fishDepth = depthMode.toDepthMode())
        setQuickSettings(settings)
        mutableState.update { currentState ->
            currentState.copy(fishDepthSelectorState = buildDepthSection(settings))
        }
    }

    /**
     * The ids match the color option ids in buildColorModeSection: 1 gives DAY, and an
     * out-of-range id such as 5 falls back to CLASSIC.
     */
    fun Int.toColorMode(): ColorMode =
        when (this) {
            0 -> ColorMode.CLASSIC
            1 -> ColorMode.DAY
            2 -> ColorMode.NIGHT
            else -> ColorMode.CLASSIC
        }

    /**
     * toInt truncates toward zero, so 1.7 gives MEDIUM and -0.5 gives LARGE, while 2.0 or -1.0
     * gives SMALL.
     */
    fun Float.toFishSize(): FishSize = when (toInt()) {
        0 -> FishSize.LARGE
        1 -> FishSize.MEDIUM
        else -> FishSize.SMALL
    }

    /**
     * 2 gives BOTTOM, and any id outside 0..2 falls back to SURFACE rather than OFF.
     */
    fun Int.toDepthMode(): FishDepth = when (this) {
        0 -> FishDepth.OFF
        1 -> FishDepth.SURFACE
        2 -> FishDepth.BOTTOM
        else -> FishDepth.SURFACE
    }

    /**
     * The settings are fetched inside the update lambda. MutableStateFlow.update may re-run that
     * lambda if the state changes concurrently, which would fetch again.
     */
    private suspend fun refresh() {
        mutableState.update { currentState ->
            val settings = ResultUnwrapper.unwrap(getQuickSettings())
            currentState.copy(
                playbackSpeedState = buildPlaybackSpeedSection(settings),
                colorPaletteState = buildColorModeSection(settings),
                sensitivitySliderState = buildSensitivitySection(settings),
                fishIconsSwitchState = buildShowFishSection(settings),
                fishSizeSliderState = buildFishSizeSection(settings),
                fishDepthSelectorState = buildDepthSection(settings),
            )
        }
    }

    /**
     * valueText shows the truncated integer while value keeps the fraction; for example, 7.8
     * displays as 7 but the slider sits at 7.8.
     */
    private fun buildSensitivitySection(settings: TelvaBexQuickSettings) =
        ComponentSliderState(
            title = resourceProvider.getString(R.string.settings_label_sensitivity),
            valueText =
            resourceProvider.formatString(
                R.string.sensitivity_value,
                settings.sensitivity.toInt()
            ),
            value = settings.sensitivity,
            enabled = true,
            isVisible = true,
        )

    /**
     * The stored playbackSpeed is used directly as selectedId, so it selects an option only when
     * it equals one of the SPEED_ ids 0, 1 or 2.
     */
    private fun buildPlaybackSpeedSection(settings: TelvaBexQuickSettings) =
        ComponentMultiToggleButtonState(
            isVisible = true,
            isEnabled = true,
            title = resourceProvider.getString(R.string.settings_title_playback_speed),
            selectedId = settings.playbackSpeed,
            items = listOf(
                OptionItem(
                    id = SPEED_1X,
                    title = resourceProvider.getString(R.string.history_scan_playback_1x),
                    testTag = "playbackSpeed_1",
                ),
                OptionItem(
                    id = SPEED_5X,
                    title = resourceProvider.getString(R.string.history_scan_playback_5x),
                    testTag = "playbackSpeed_5",
                ),
                OptionItem(
                    id = SPEED_10X,
                    title = resourceProvider.getString(R.string.history_scan_playback_10x),
                    testTag = "playbackSpeed_10",
                ),
            )
        )

    /**
     * The item ids 0, 1 and 2 are the same ints that toColorMode accepts, so a tapped id
     * round-trips back to the matching ColorMode.
     */
    private fun buildColorModeSection(settings: TelvaBexQuickSettings) =
        ComponentMultiToggleButtonState(
            isVisible = true,
            isEnabled = true,
            title = resourceProvider.getString(R.string.settings_label_color_palette),
            selectedId = quickSettingsComponentMapper.mapColorMode(settings.colorMode),
            items = listOf(
                OptionItem(
                    id = 0,
                    icon = R.drawable.ic_glyphs_segmented_control_color_standard_36dp,
                    testTag = "standardColorModeIcon",
                ),
                OptionItem(
                    id = 1,
                    icon = R.drawable.ic_glyphs_segmented_control_color_day_36dp,
                    testTag = "dayColorModeIcon",
                ),
                OptionItem(
                    id = 2,
                    icon = R.drawable.ic_glyphs_segmented_control_color_night_36dp,
                    testTag = "nightColorModeIcon",
                ),
            ),
        )

    /**
     * In Ice mode the switch stays visible but cannot be toggled, while the sections that depend
     * on it are hidden.
     */
    private fun buildShowFishSection(settings: TelvaBexQuickSettings) =
        SwitchState(
            title = resourceProvider.getString(R.string.settings_label_show_fish),
            isOn = settings.showFishIcons,
            isVisible = true,
            isEnabled = palette != ScanMode.Ice,
        )

    /**
     * The slider title stays fixed; the size name picked here becomes valueText beside it.
     */
    private fun buildFishSizeSection(settings: TelvaBexQuickSettings): ComponentSliderState {
        val title = resourceProvider.getString(
            when (settings.fishSize) {
                FishSize.LARGE -> R.string.settings_label_fish_size_large
                FishSize.MEDIUM -> R.string.settings_label_fish_size_medium
                FishSize.SMALL -> R.string.settings_label_fish_size_small
            }
        )
        // value is the mapper's position for the stored size on the FISH_SIZE_FROM..FISH_SIZE_TO
        // range, which toFishSize turns back into a size.
        return ComponentSliderState(
            title = resourceProvider.getString(R.string.settings_label_fish_size),
            valueText = title,
            value = quickSettingsComponentMapper.mapFishSize(settings.fishSize).toFloat(),
            from = FISH_SIZE_FROM,
            to = FISH_SIZE_TO,
            steps = SLIDER_STEPS,
            enabled = true,
            isVisible = settings.showFishIcons && palette != ScanMode.Ice,
        )
    }

    /**
     * Shown only when fish icons are on and the document is not in Ice mode; the ids 0, 1 and 2
     * match the inputs of toDepthMode.
     */
    private fun buildDepthSection(settings: TelvaBexQuickSettings) =
        ComponentMultiToggleButtonState(
            isVisible = settings.showFishIcons && palette != ScanMode.Ice,
            isEnabled = true,
            title = resourceProvider.getString(R.string.settings_label_depth),
            selectedId = quickSettingsComponentMapper.mapFishDepth(settings.fishDepth),
            items = listOf(
                OptionItem(
                    id = 0,
                    icon = R.drawable.ic_glyphs_segmented_control_fish_depth_none_36dp,
                    testTag = "noDepthIcon",
                ),
                OptionItem(
                    id = 1,
                    icon = R.drawable.ic_glyphs_segmented_control_fish_depth_top_36dp,
                    testTag = "depthFromTopIcon",
                ),
                OptionItem(
                    id = 2,
                    icon = R.drawable.ic_glyphs_segmented_control_fish_depth_bottom_36dp,
                    testTag = "depthFromBottomIcon",
                ),
            )
        )

    /**
     * The SPEED_ ids are the option ids stored as playbackSpeed. The fish size bounds 0..2 cover
     * the positions that toFishSize maps to LARGE, MEDIUM and SMALL.
     */
    private companion object {
        const val SPEED_1X: Int = 0
        const val SPEED_5X: Int = 1
        const val SPEED_10X: Int = 2
        const val FISH_SIZE_FROM: Float = 0F
        const val FISH_SIZE_TO: Float = 2F
        const val SLIDER_STEPS: Int = 1
    }
}
