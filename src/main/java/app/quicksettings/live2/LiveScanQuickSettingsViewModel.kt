/*
 * Keeps one StateFlow of the drawer's rows and rebuilds it from the whole stored settings after
 * every change. A user change goes from dispatch through ActionDispatchLambda to one of the resume
 * methods and then to change, which under a mutex reads the stored settings, edits them, stores
 * them, sends the gadget any command and publishes the new state. The coroutines started in init
 * feed in connection events, scan modes, stored settings and units. Which display and frequency
 * rows show depends on the scan mode held in deviceMode and on whether the connected sonar's model
 * name contains CHIRP.
 */
package app.quicksettings.live2

import analytics.AnalyticsSink
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device5.DeviceState
import app.device5.SonarFrequency
import app.device5.Visualization
import app.display2.DisplayMode
import app.display2.FishDepth
import app.display2.FishSize
import app.display2.ScanMode
import app.events.SettingsEvent
import app.feature.providers.ValueResolver
import app.fishing.model.ComponentMultiToggleButtonState
import app.fishing.model.ComponentSliderState
import app.fishing.model.OptionItem
import app.fishing.model.SwitchState
import app.location2.ResourceProvider
import app.providers.ApiModule
import app.providers.ProviderModule
import app.providers.ServiceModule
import app.providers.StorageModule
import app.result.Result
import app.result.ResultUnwrapper
import app.result.getOrElse
import app.settings2.UserSettings
import app.store.ScanEventRepository
import device.ColorMode
import eu.eldenia.app.feature.alarm.depth.SybeDexConverter
import eu.eldenia.app.feature.alarm.depth.SybeDexManager
import eu.eldenia.app.quicksettings.live.domain.entity.LiveScanQuickSettings
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import gadget.GadgetConnectionManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sybedex.DepthNumberPickerState
import sybedex.SybeDexState

/**
 * The live scan's quick settings drawer: the stored live scan quick settings as the drawer's rows.
 * Each change is stored, and what the sonar itself applies (frequency, visualization, shallow,
 * low-power and night fishing modes, the bait boat's sonar) is sent to the connected gadget. The
 * rows follow the stored settings, the connection's events, the scan mode and the user's units.
 */
class LiveScanQuickSettingsViewModel(
    private val gadgetConnectionManager: GadgetConnectionManager,
    private val converter: SybeDexConverter,
    private val alarmManager: SybeDexManager,
    private val analyticsSink: AnalyticsSink,
    private val userSettings: UserSettings,
    private val resourceProvider: ResourceProvider,
    private val observeSettingsEvents: ServiceModule,
    private val getQuickSettings: ProviderModule,
    private val setQuickSettings: StorageModule<LiveScanQuickSettings, Unit>,
    private val observeUnits: ScanEventRepository,
    private val quickSettingsComponentMapper: ValueResolver,
    private val observeQuickSettings: ApiModule,
) : ViewModel() {

    /**
     * Starts from userSettings.mapStyle and changes only through setDeviceMode; it is a plain
     * field, so a new mode reaches the rows only when the state is rebuilt.
     */
    private var deviceMode: ScanMode = userSettings.mapStyle

    // One change at a time: each reads the settings that the one before it stored.
    private val changeMutex = Mutex()

    /**
     * Built from default LiveScanQuickSettings so the drawer has a state before the stored
     * settings are read; the first coroutine in init replaces it.
     */
    private val mutableState = MutableStateFlow(buildState(LiveScanQuickSettings()))
    /**
     * The read-only view that the screen collects; only this class writes mutableState.
     */
    val uiState: StateFlow<LiveQuickSettingsViewState> = mutableState.asStateFlow()

    /**
     * The launches run independently in viewModelScope, with no order between them, and end when
     * the view model is cleared.
     */
    init {
        // Shows the stored settings in place of the defaults above.
        viewModelScope.launch { resumeUpdateSettings() }
        // The connection's events, as the drawer's own events.
        viewModelScope.launch {
            // The service result is unwrapped into a flow of settings events before it is
            // collected.
            @Suppress("UNCHECKED_CAST")
            val events = ResultUnwrapper.unwrap(observeSettingsEvents() as Result<Flow<SettingsEvent>>)
            val dispatcher = DispatchFunction(this@LiveScanQuickSettingsViewModel)
            // Each item from ActionFlow goes to DispatchFunction.dispatchAction in arrival order.
            ActionFlow(events, this@LiveScanQuickSettingsViewModel).collect { dispatcher.dispatchAction(it) }
        }
        @Suppress("UNCHECKED_CAST")
        val scanModes = userSettings.account as Flow<ScanMode>
        // StateCollector receives every scan mode the account flow emits.
        viewModelScope.launch { scanModes.collect(StateCollector(this@LiveScanQuickSettingsViewModel)) }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val settings = ResultUnwrapper.unwrap(observeQuickSettings() as Result<Flow<LiveScanQuickSettings>>)
            val handler = BooleanHandlerLambda(this@LiveScanQuickSettingsViewModel)
            // Each stored settings value passes through SybeDexFlow before BooleanHandlerLambda
            // sees it.
            SybeDexFlow(settings).collect { handler.invoke(it) }
        }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val units = (observeUnits() as Result<Flow<Units>>).getOrElse { flowOf(Units.METRIC) }
            val handler = UnitsHandlerLambda(this@LiveScanQuickSettingsViewModel)
            units.collect { handler.invokeUnits(it) }
        }
    }

    /**
     * Each call launches a separate coroutine and returns at once; the changes that reach change()
     * are then serialized by changeMutex.
     */
    fun dispatch(action: FishFinderEvent) {
        viewModelScope.launch { ActionDispatchLambda(action, this@LiveScanQuickSettingsViewModel).invoke() }
    }

    /** The connection's settings events as the drawer's events. */
    fun mapScanEventBridge(event: SettingsEvent): FishFinderEvent = when (event) {
        // The when has no else branch, so a new SettingsEvent subtype fails to compile until it is
        // mapped here; IdleEvent and RefreshSettings become Start and Refresh.
        SettingsEvent.IdleEvent -> FishFinderEvent.Start
        SettingsEvent.RefreshSettings -> FishFinderEvent.Refresh
        is SettingsEvent.ShallowMode -> FishFinderEvent.OnShallowModeStateChanged(event.frequency)
        is SettingsEvent.FrequencyChanged -> FishFinderEvent.OnFrequencyUpdated(event.frequency)
        SettingsEvent.NoopEvent -> FishFinderEvent.Dismiss
        SettingsEvent.ResetEvent -> FishFinderEvent.Reset
    }

    /** The scan mode decides which rows show; resumeUpdateSettings shows them. */
    fun setDeviceMode(mode: ScanMode) {
        // Only the field changes; buildState and sonarFrequency read it on their next call.
        deviceMode = mode
    }

    suspend fun resumeUpdateSettings() {
        // Reads the stored settings afresh and rebuilds every row from them, the current mode and
        // the gadget's state.
        mutableState.value = buildState(currentSettings())
    }

    /** The sonar asked for its settings: they are sent again, as stored. */
    suspend fun resumeEmitRefresh() {
        // One read serves all five commands, so they all describe the same stored settings.
        val settings = currentSettings()
        // sonarFrequency picks the row that fits the sonar's model and the mode, for example the
        // ice chirp frequency for a CHIRP model in Ice mode.
        gadgetConnectionManager.changeFrequency(sonarFrequency(settings))
        gadgetConnectionManager.changeVisualization(settings.visualization)
        gadgetConnectionManager.setAutoShallowMode(settings.isAutoShallowModeOn)
        gadgetConnectionManager.setLowPowerMode(settings.isLowPowerModeOn)
        // Sonar status and the other stored flags are not sent again here.
        gadgetConnectionManager.setNightFishing(settings.isNightFishingOn)
    }

    // Named as ActionDispatchLambda calls them: each sets what the event that calls it changes.
    suspend fun resumeSetSonarEnabled(isOn: Boolean) =
        change({ copy(isSonarOn = isOn) }) { gadgetConnectionManager.setSonarStatus(isOn) }

    /**
     * Index 1 gives BASIC and any other index DETAILED, matching the toggle's options, detailed at
     * 0 and basic at 1.
     */
    suspend fun resumeSetBeamAngle(index: Int) =
        change({ copy(visualization = if (index == 1) Visualization.BASIC else Visualization.DETAILED) }) {
            gadgetConnectionManager.changeVisualization(it.visualization)
        }

    /**
     * Stored only: 1 gives MAP and anything else FLASHER, against the options flasher at 0 and map
     * at 1; nothing goes to the gadget.
     */
    suspend fun resumeSetDisplayMode(index: Int) =
        change({ copy(iceFishingDisplay = if (index == 1) DisplayMode.MAP else DisplayMode.FLASHER) })

    /**
     * Stored and shown only; no command is sent.
     */
    suspend fun resumeSetDistanceToSonar(isOn: Boolean) = change({ copy(isVerticalFlasherOn = isOn) })

    /**
     * getOrElse turns an out-of-range index into LOW, so index 5 stores and sends LOW rather than
     * failing.
     */
    suspend fun resumeSetSonarPower(index: Int) =
        change({ copy(proFrequency = PRO_FREQUENCIES.getOrElse(index) { SonarFrequency.LOW }) }) {
            gadgetConnectionManager.changeFrequency(it.proFrequency)
        }

    /**
     * Index 0, 1 and 2 give wide, mid and CHIP_NARROW; any other index also gives CHIP_NARROW.
     */
    suspend fun resumeSetChirpFrequency(index: Int) =
        change({ copy(chirpFrequency = CHIRP_FREQUENCIES.getOrElse(index) { SonarFrequency.CHIP_NARROW }) }) {
            gadgetConnectionManager.changeFrequency(it.chirpFrequency)
        }

    /**
     * Index 0 gives CHIRP_ICE_MID; 1 or any out-of-range index gives CHIRP_ICE_NARROW.
     */
    suspend fun resumeSetIceChirpFrequency(index: Int) =
        change({ copy(iceChirpFrequency = ICE_FREQUENCIES.getOrElse(index) { SonarFrequency.CHIRP_ICE_NARROW }) }) {
            gadgetConnectionManager.changeFrequency(it.iceChirpFrequency)
        }

    suspend fun resumeSetAutoShallowMode(isOn: Boolean) =
        change({ copy(isAutoShallowModeOn = isOn) }) { gadgetConnectionManager.setAutoShallowMode(isOn) }

    /**
     * Stored as the slider's float; the row's text shows it truncated by toInt, so 42.7 reads as
     * 42.
     */
    suspend fun resumeSetSensitivity(progress: Float) = change({ copy(sensitivity = progress) })

    /**
     * Stores showFishIcons; the fish size and depth rows show only while it is on and the mode is
     * not Ice.
     */
    suspend fun resumeSetMetricUnits(isOn: Boolean) = change({ copy(showFishIcons = isOn) })

    /** As the fish size slider counts: 0 large, 1 medium, anything else small. */
    suspend fun resumeSetFishSize(progress: Float) = change({
        // toInt truncates toward zero: 1.9 gives MEDIUM, -0.5 gives LARGE, and 2 or more gives
        // SMALL.
        copy(fishSize = when (progress.toInt()) {
            0 -> FishSize.LARGE
            1 -> FishSize.MEDIUM
            else -> FishSize.SMALL
        })
    })

    suspend fun resumeSetSurfaceMode(index: Int) = change({
        // 0 gives OFF and 2 BOTTOM; 1 and any other index give SURFACE, matching the none, top and
        // bottom icons at ids 0 to 2.
        copy(fishDepth = when (index) {
            0 -> FishDepth.OFF
            2 -> FishDepth.BOTTOM
            else -> FishDepth.SURFACE
        })
    })

    suspend fun resumeSetFishAlarm(isOn: Boolean) = change({ copy(isFishAlarmOn = isOn) })

    suspend fun resumeSetColorPalette(index: Int) = change({
        // 1 gives DAY and 2 NIGHT; 0 and any other index give CLASSIC, matching the standard, day
        // and night icons at ids 0 to 2.
        copy(colorMode = when (index) {
            1 -> ColorMode.DAY
            2 -> ColorMode.NIGHT
            else -> ColorMode.CLASSIC
        })
    })

    /**
     * Stores isNightFishingOn and sends the same value to the gadget.
     */
    suspend fun resumeSetVerticalFlasher(isOn: Boolean) =
        change({ copy(isNightFishingOn = isOn) }) { gadgetConnectionManager.setNightFishing(isOn) }

    /**
     * Stores isLowPowerModeOn and sends the same value to the gadget.
     */
    suspend fun resumeSetAutoStart(isOn: Boolean) =
        change({ copy(isLowPowerModeOn = isOn) }) { gadgetConnectionManager.setLowPowerMode(isOn) }

    /**
     * This and the three methods below store one field each and send nothing.
     */
    suspend fun resumeSetHighPowerMode(isOn: Boolean) = change({ copy(isShowDistanceToSonarOn = isOn) })

    suspend fun resumeSetNightFishing(isOn: Boolean) = change({ copy(isSybeDexOn = isOn) })

    suspend fun resumeSetSonarDisplay(isOn: Boolean) = change({ copy(minDepthEnabled = isOn) })

    suspend fun resumeSetIceFishing(isOn: Boolean) = change({ copy(maxDepthEnabled = isOn) })

    suspend fun resumeSetMaxDepth(depth: Int) = change({ copy(minDepth = depth) })

    suspend fun resumeSetMinDepth(depth: Int) = change({ copy(maxDepth = depth) })

    /** Stores the changed settings, sends the sonar what it must apply, and shows them. */
    private suspend fun change(
        edit: LiveScanQuickSettings.() -> LiveScanQuickSettings,
        send: (LiveScanQuickSettings) -> Unit = {},
    ) = changeMutex.withLock {
        // Editing the stored value rather than the displayed state keeps fields set by other
        // changes from being overwritten.
        val settings = currentSettings().edit()
        // Storing comes first; the gadget and the rows get the settings only after the result of
        // setQuickSettings is unwrapped.
        ResultUnwrapper.unwrap(setQuickSettings(settings))
        // send receives the edited copy, so a lambda such as the one in resumeSetBeamAngle reads
        // the new visualization from it.
        send(settings)
        // The whole state is rebuilt, so rows that depend on the changed field, such as the fish
        // rows on showFishIcons, update too.
        mutableState.value = buildState(settings)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun currentSettings(): LiveScanQuickSettings =
        ResultUnwrapper.unwrap(getQuickSettings() as Result<LiveScanQuickSettings>)

    /**
     * A null sonar state, model or name gives false; the check is case-sensitive, so a name
     * containing only a lowercase chirp also gives false.
     */
    private fun isChirp(): Boolean = gadgetConnectionManager.sonarState?.model?.name?.contains("CHIRP") == true

    /** The frequency that the connected sonar scans at, in the scan mode: its model's row. */
    private fun sonarFrequency(settings: LiveScanQuickSettings): SonarFrequency = when {
        // Checked in order: a CHIRP model in Ice mode uses iceChirpFrequency, another CHIRP model
        // chirpFrequency, and every other model proFrequency, Ice mode included.
        isChirp() && deviceMode == ScanMode.Ice -> settings.iceChirpFrequency
        isChirp() -> settings.chirpFrequency
        else -> settings.proFrequency
    }

    /**
     * Each frequency row shows for one mode and model pair: pro for not ice and not chirp, chirp
     * for not ice and chirp, ice for ice and chirp; a non-CHIRP sonar in Ice mode shows none of
     * them.
     */
    private fun buildState(settings: LiveScanQuickSettings): LiveQuickSettingsViewState {
        val ice = deviceMode == ScanMode.Ice
        val chirp = isChirp()
        // isEnabled is false only while the gadget's state is NoneState.
        return LiveQuickSettingsViewState(
            isSonarOn = settings.isSonarOn,
            isEnabled = gadgetConnectionManager.state != DeviceState.NoneState,
            sonarSwitchState = switch(R.string.settings_label_sonar, settings.isSonarOn, gadgetConnectionManager.state is DeviceState.WelmeNoState),
            sonarDisplayState = toggle(
                R.string.settings_label_sonar_display, !ice,
                quickSettingsComponentMapper.mapVisualization(settings.visualization),
                R.string.settings_label_visualization_detailed, R.string.settings_label_visualization_basic,
            ),
            iceDisplayState = toggle(
                R.string.settings_label_ice_display, ice,
                quickSettingsComponentMapper.mapDisplayMode(settings.iceFishingDisplay),
                R.string.settings_label_ice_display_flasher, R.string.settings_label_ice_display_map,
            ),
            verticalFlasherState = switch(R.string.settings_label_vertical_flasher, settings.isVerticalFlasherOn),
            frequencyState = toggle(
                R.string.settings_label_frequency, !ice && !chirp,
                PRO_FREQUENCIES.indexOf(settings.proFrequency),
                R.string.settings_label_frequency_low, R.string.settings_label_frequency_high,
            ),
            chirpFrequencyState = toggle(
                R.string.settings_label_frequency, !ice && chirp,
                CHIRP_FREQUENCIES.indexOf(settings.chirpFrequency),
                R.string.settings_label_frequency_wide, R.string.settings_label_frequency_medium, R.string.settings_label_frequency_narrow,
            ),
            iceFrequencyState = toggle(
                R.string.settings_label_frequency, ice && chirp,
                ICE_FREQUENCIES.indexOf(settings.iceChirpFrequency),
                R.string.settings_label_frequency_medium, R.string.settings_label_frequency_narrow,
            ),
            colorPaletteState = ComponentMultiToggleButtonState(
                isVisible = true,
                isEnabled = true,
                title = resourceProvider.getString(R.string.settings_label_color_palette),
                selectedId = quickSettingsComponentMapper.mapColorMode(settings.colorMode),
                items = listOf(
                    OptionItem(id = 0, icon = R.drawable.ic_glyphs_segmented_control_color_standard_36dp, testTag = "standardColorModeIcon"),
                    OptionItem(id = 1, icon = R.drawable.ic_glyphs_segmented_control_color_day_36dp, testTag = "dayColorModeIcon"),
                    OptionItem(id = 2, icon = R.drawable.ic_glyphs_segmented_control_color_night_36dp, testTag = "nightColorModeIcon"),
                ),
            ),
            sensitivitySliderState = ComponentSliderState(
                title = resourceProvider.getString(R.string.settings_label_sensitivity),
                valueText = resourceProvider.formatString(R.string.sensitivity_value, settings.sensitivity.toInt()),
                value = settings.sensitivity,
            ),
            sybeDexSwitchState = switch(R.string.settings_label_depth_alarm, settings.isSybeDexOn),
            // The pickers count in steps; the ratio turns a step into a depth in the user's units.
            sybeDexNumberPickerState = SybeDexState(
                isVisible = settings.isSybeDexOn,
                conversationRatio = converter.getConversionRatio(),
                minDepthState = DepthNumberPickerState(settings.minDepthEnabled, settings.minDepth, DEPTH_FROM, DEPTH_TO),
                maxDepthState = DepthNumberPickerState(settings.maxDepthEnabled, settings.maxDepth, DEPTH_FROM, DEPTH_TO),
            ),
            autoShallowModeSwitchState = switch(R.string.settings_label_auto_shallow_mode, settings.isAutoShallowModeOn),
            nightFishingSwitchState = switch(R.string.settings_label_night_fishing, settings.isNightFishingOn),
            lowPowerModeSwitchState = switch(R.string.settings_label_low_power_mode, settings.isLowPowerModeOn),
            distanceToSonarSwitchState = switch(R.string.settings_label_distance_to_sonar, settings.isShowDistanceToSonarOn),
            // As the history's quick settings: no fish in ice fishing.
            fishIconsSwitchState = SwitchState(
                title = resourceProvider.getString(R.string.settings_label_show_fish),
                isOn = settings.showFishIcons,
                isEnabled = !ice,
            ),
            fishSizeSliderState = ComponentSliderState(
                title = resourceProvider.getString(R.string.settings_label_fish_size),
                valueText = resourceProvider.getString(
                    when (settings.fishSize) {
                        // The when has no else, so it must name every FishSize; a new size needs
                        // its label here.
                        FishSize.LARGE -> R.string.settings_label_fish_size_large
                        FishSize.MEDIUM -> R.string.settings_label_fish_size_medium
                        FishSize.SMALL -> R.string.settings_label_fish_size_small
                    }
                ),
                value = quickSettingsComponentMapper.mapFishSize(settings.fishSize).toFloat(),
                from = 0f,
                to = 2f,
                steps = 1,
                isVisible = settings.showFishIcons && !ice,
            ),
            fishDepthSelectorState = ComponentMultiToggleButtonState(
                isVisible = settings.showFishIcons && !ice,
                isEnabled = true,
                title = resourceProvider.getString(R.string.settings_label_depth),
                selectedId = quickSettingsComponentMapper.mapFishDepth(settings.fishDepth),
                items = listOf(
                    OptionItem(id = 0, icon = R.drawable.ic_glyphs_segmented_control_fish_depth_none_36dp, testTag = "noDepthIcon"),
                    OptionItem(id = 1, icon = R.drawable.ic_glyphs_segmented_control_fish_depth_top_36dp, testTag = "depthFromTopIcon"),
                    OptionItem(id = 2, icon = R.drawable.ic_glyphs_segmented_control_fish_depth_bottom_36dp, testTag = "depthFromBottomIcon"),
                ),
            ),
            fishAlarmSwitchState = switch(R.string.settings_label_fish_alarm, settings.isFishAlarmOn, !ice),
        )
    }

    /**
     * Rows are visible unless a caller passes false, as the sonar switch and the fish alarm do.
     */
    private fun switch(title: Int, isOn: Boolean, isVisible: Boolean = true) =
        SwitchState(title = resourceProvider.getString(title), isOn = isOn, isVisible = isVisible)

    /** A row of options titled by [options], their ids their places. */
    private fun toggle(title: Int, isVisible: Boolean, selectedId: Int, vararg options: Int) =
        ComponentMultiToggleButtonState(
            isVisible = isVisible,
            isEnabled = true,
            title = resourceProvider.getString(title),
            selectedId = selectedId,
            items = options.mapIndexed { id, option -> OptionItem(id = id, title = resourceProvider.getString(option)) },
        )

    /**
     * Each list's order gives the toggle's ids: the resume methods read an index from it and
     * buildState writes back indexOf, which is -1 for a frequency not in the list, so no option is
     * selected.
     */
    private companion object {
        // The frequency rows' options, in their places.
        val PRO_FREQUENCIES = listOf(SonarFrequency.LOW, SonarFrequency.HIGH)
        // Wide, mid and narrow, in the order of the row's labels wide, medium and narrow.
        val CHIRP_FREQUENCIES = listOf(SonarFrequency.CHIRP_WIDE, SonarFrequency.CHIRP_MID, SonarFrequency.CHIP_NARROW)
        // Ice options: mid at 0 and narrow at 1, under the labels medium and narrow.
        val ICE_FREQUENCIES = listOf(SonarFrequency.CHIRP_ICE_MID, SonarFrequency.CHIRP_ICE_NARROW)
        // The depth alarm's bounds, in picker steps (the stored defaults are 1 and 99).
        const val DEPTH_FROM = 1
        // Both the minimum and the maximum picker get the same range of 1 to 99.
        const val DEPTH_TO = 99
    }
}
