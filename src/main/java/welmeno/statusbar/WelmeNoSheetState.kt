/*
 * Holds the status bar sheet's swipe position, inherited from SwipeableState over PanelMode,
 * together with display values kept in Compose mutable state, so composables that read them
 * recompose when a setter changes them. Values come in through update methods that set one field,
 * set a value together with its unit, or set a field and then recompute the check-required flag.
 * updateFromDevice fills both batteries, the connection and the warning state from one device
 * snapshot. The confirm rule is handed to SwipeableState and also exposed by
 * getConfirmStateChange, which the expand and collapse actions check before animating.
 */
package welmeno.statusbar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import app.quadadex.WelmeNoEmergencyState
import app.quadadex.EmergencyType
import app.device5.DeviceState
import battery.ui.BatteryState
import battery.ui.FixTypeMapper
import controlcenter.welmeno.WarningState
import eu.eldenia.core.measurement.Length
import eu.eldenia.core.measurement.Temperature
import app.units.LengthUnit
import app.units.TemperatureUnit

/**
 * Without an explicit rule, AcceptAllStates accepts every PanelMode. The same lambda goes to the
 * superclass and is kept as a property.
 */
@OptIn(ExperimentalMaterialApi::class)
public class WelmeNoSheetState(initialValue: PanelMode, animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec, private val confirmStateChange: (PanelMode) -> Boolean = AcceptAllStates) : SwipeableState<PanelMode>(initialValue, animationSpec, confirmStateChange) {
    private val shown = mutableStateOf(false)
    /**
     * Only updateInfoReason and updateEmergencyState recompute this flag. It therefore stays false
     * until one of them runs, whatever the initial emergency and info values imply.
     */
    private val checkRequired = mutableStateOf(false)
    private val connected = mutableStateOf(false)
    /**
     * Starts as NaN until updateConnection or setDragProgress stores a value. Any comparison with
     * NaN is false, so readers must test for it.
     */
    private val dragProgress = mutableFloatStateOf(Float.NaN)
    /**
     * This general battery state is separate from the primary and secondary ones, and
     * updateFromDevice never changes it.
     */
    private val batteryState = mutableStateOf(BatteryState())
    private val primaryBattery = mutableStateOf(BatteryState())
    private val secondaryBattery = mutableStateOf(BatteryState())
    private val depth = mutableStateOf(Length.default)
    private val depthUnit = mutableStateOf(LengthUnit.METER)
    private val range = mutableStateOf(Length.default)
    private val rangeUnit = mutableStateOf(LengthUnit.METER)
    private val temperature = mutableStateOf(Temperature.nan)
    private val temperatureUnit = mutableStateOf(TemperatureUnit.CELSIUS)
    private val timeFormat = mutableStateOf("HH:mm")
    private val label = mutableStateOf<String?>(null)
    private val infoReason = mutableStateOf(Key.None)
    private val emergencyState = mutableStateOf(WelmeNoEmergencyState.DEFAULT)
    private val warningState = mutableStateOf(WarningState.None)

    public final fun getConfirmStateChange(): (PanelMode) -> Boolean = this.confirmStateChange

    /**
     * Levels are divided by 100f, so a boat level of 75 becomes 0.75f. Connected is true while the
     * autopilot is not paused. The GPS status is turned into a warning state by FixTypeMapper.
     */
    public final fun updateFromDevice(device: DeviceState.WelmeNoState) {
        this.setPrimaryBattery(BatteryState(device.boatBatteryLevel / 100f, device.isBoatCharging))
        this.setSecondaryBattery(BatteryState(device.controllerBatteryLevel / 100f, device.isControllerCharging))
        this.setConnected(!device.isAutopilotPaused)
        this.setWarningState(FixTypeMapper.toFixStrength(device.gpsStatus))
    }

    public final fun getShown(): Boolean = this.shown.value

    /**
     * Shown is a flag separate from the swipe position. Showing or hiding does not change the
     * current PanelMode.
     */
    public final fun show() {
        this.setShown(true)
    }

    public final fun hide() {
        this.setShown(false)
    }

    public final fun setWarningState(value: WarningState) {
        this.warningState.value = value
    }

    public final fun setLabel(value: String?) {
        this.label.value = value
    }

    public final fun setRange(value: Length) {
        this.range.value = value
    }

    public final fun setRangeUnit(entry0: LengthUnit) {
        this.rangeUnit.value = entry0
    }

    public final fun setDepth(value: Length) {
        this.depth.value = value
    }

    public final fun setDepthUnit(entry0: LengthUnit) {
        this.depthUnit.value = entry0
    }

    public final fun setEmergencyState(value: WelmeNoEmergencyState) {
        this.emergencyState.value = value
    }

    public final fun setShown(value: Boolean) {
        this.shown.value = value
    }

    public final fun setConnected(value: Boolean) {
        this.connected.value = value
    }

    public final fun setDragProgress(value: Float) {
        this.dragProgress.floatValue = value
    }

    public final fun setTemperature(value: Temperature) {
        this.temperature.value = value
    }

    public final fun setTemperatureUnit(entry0: TemperatureUnit) {
        this.temperatureUnit.value = entry0
    }

    public final fun setTimeFormat(value: String) {
        this.timeFormat.value = value
    }

    public final fun setInfoReason(value: Key) {
        this.infoReason.value = value
    }

    /**
     * Setting the flag directly skips the rule in updateCheckRequired, and the next emergency or
     * info update overwrites it.
     */
    public final fun setCheckRequired(value: Boolean) {
        this.checkRequired.value = value
    }

    // A check is only required while there is no emergency and no info reason other than an immeasurable depth.
    public final fun updateCheckRequired() {
        // For example, emergency type None with reason ImmeasurableDepth gives true. Any other
        // emergency type gives false, whatever the reason.
        this.setCheckRequired(this.getEmergencyState().type == EmergencyType.None && (this.getInfoReason() == Key.None || this.getInfoReason() == Key.ImmeasurableDepth))
    }

    public final fun getLabel(): String? = this.label.value

    public final fun updateLabel(value: String?) {
        this.setLabel(value)
    }

    public final fun getWarningState(): WarningState = this.warningState.value

    /**
     * The reason is stored first so that updateCheckRequired reads the new value, not the old one.
     */
    public final fun updateInfoReason(infoReason: Key) {
        this.setInfoReason(infoReason)
        this.updateCheckRequired()
    }

    public final fun getInfoReason(): Key = this.infoReason.value

    public final fun updateTimeFormat(timeFormat: String) {
        this.setTimeFormat(timeFormat)
    }

    public final fun getTemperature(): Temperature = this.temperature.value

    public final fun getTemperatureUnit(): TemperatureUnit = this.temperatureUnit.value

    public final fun getConnected(): Boolean = this.connected.value

    public final fun getDragProgress(): Float = this.dragProgress.floatValue

    /**
     * The two values are written one after the other, and the progress is stored without clamping.
     */
    public final fun updateConnection(connected: Boolean, progress: Float) {
        this.setConnected(connected)
        this.setDragProgress(progress)
    }

    public final fun getBatteryState(): BatteryState = this.batteryState.value

    public final fun updateBatteryState(batteryState: BatteryState) {
        this.setBatteryState(batteryState)
    }

    public final fun setBatteryState(state: BatteryState) {
        this.batteryState.value = state
    }

    public final fun getTimeFormat(): String = this.timeFormat.value

    public final fun getCheckRequired(): Boolean = this.checkRequired.value

    /**
     * The same order as updateInfoReason: store the state, then recompute the flag from it.
     */
    public final fun updateEmergencyState(emergencyState: WelmeNoEmergencyState) {
        this.setEmergencyState(emergencyState)
        this.updateCheckRequired()
    }

    public final fun getDepth(): Length = this.depth.value

    public final fun getSecondaryBattery(): BatteryState = this.secondaryBattery.value

    /**
     * Suspends until SwipeableState.animateTo finishes, so it must run in a coroutine such as the
     * one CollapseSheetAction launches.
     */
    public suspend fun animateToCollapsed() {
        this.animateTo(PanelMode.Collapsed)
    }

    public suspend fun animateToExpanded() {
        this.animateTo(PanelMode.Expanded)
    }

    /**
     * Uses currentValue, the last settled anchor, so it stays true while a drag or an animation
     * away from Collapsed is still in progress.
     */
    public final fun isCollapsed(): Boolean = this.currentValue === PanelMode.Collapsed

    public final fun getPrimaryBattery(): BatteryState = this.primaryBattery.value

    /**
     * The unit is stored next to the value and is not used to convert it. updateRange and
     * updateDepth below do the same.
     */
    public final fun updateTemperature(value: Temperature, units: TemperatureUnit) {
        this.setTemperature(value)
        this.setTemperatureUnit(units)
    }

    public final fun setSecondaryBattery(state: BatteryState) {
        this.secondaryBattery.value = state
    }

    public final fun updateRange(value: Length, units: LengthUnit) {
        this.setRange(value)
        this.setRangeUnit(units)
    }

    public final fun getRangeUnit(): LengthUnit = this.rangeUnit.value

    public final fun getDepthUnit(): LengthUnit = this.depthUnit.value

    public final fun updateDepth(value: Length, units: LengthUnit) {
        this.setDepth(value)
        this.setDepthUnit(units)
    }

    public final fun getEmergencyState(): WelmeNoEmergencyState = this.emergencyState.value

    public final fun setPrimaryBattery(state: BatteryState) {
        this.primaryBattery.value = state
    }

    public final fun getRange(): Length = this.range.value
}
