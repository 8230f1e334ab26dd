/*
 * Connects the app to one of several device kinds over Wi-Fi or Bluetooth and publishes the
 * resulting connection states. There is one connection handler per SonarType. The active handler
 * is picked on each call by mapping the current Wi-Fi name, then the Bluetooth name, through the
 * settings store. Every handler's status flow is merged into onDeviceStateChanged. That method
 * either forwards the status to handleDeviceStateChange, which maps it, reduces it into
 * deviceManager and emits it on stateFlow, or treats it as a lost link and restarts the connection
 * checks. The connector, delaySwitch and three jobs are shared between the switching, checking and
 * event-collecting coroutines, and nothing is collected until initWithScope has run.
 */
package app.connection2

import bi.DeviceConnectionManager
import gadget.GadgetConnectionManager
import com.lanreren.deeper.sdk.welmeno.HardwareInfo
import com.lanreren.deeper.sdk.core.DeeperController
import logging.Logger
import eu.eldenia.features.connection.data.communicator.CommunicatorExchangeData
import app.calriria.ConnectionFactory
import app.sync4.Syncer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.sonar2.DeviceConnector
import app.mission.events.ConnectionStatus
import app.coroutines2.JobScope
import app.storage.SettingsStore
import app.connection3.HistoryStore
import app.session3.SessionManager
import app.session3.StateReducer
import connectivity.ConnectionSource
import connectivity.Frame
import connectivity.WifiAvailableEvent
import connectivity.WifiConnectedEvent
import connectivity.WifiLostEvent
import connectivity.WifiSsidEvent
import app.device5.BatteryStateChanged
import app.device5.Device
import app.device5.DeviceConnection
import app.device5.DeviceState
import app.device5.FirmwareUpdateState
import app.device5.HeartBeatEvent
import app.device5.RawData
import app.device5.SonarFrequency
import app.device5.UploadState
import app.device5.Visualization
import app.device5.WelmeNoLocationEvent
import app.boat.BoatFirmwareCPUId
import yh.ConnectionEvent

/**
 * Serves both DeviceConnectionManager and GadgetConnectionManager from the same state. Requests go
 * only to the handler that is active at the moment of the call.
 */
class ConnectionManager(
    deviceConnectorProvider: CommandFactory,
    deviceConnectionDataProvider: SessionFactory,
    deviceControllerFactory: ConnectionFactory,
    private val predicate: SettingsStore,
    private val singleThreadDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val wifiStateManager: ConnectionSource,
    private val bluetoothStateManager: ConnectionSource,
    private val bluetoothPairManager: PairingGateway,
    private val switchToConnectorWifiManager: Syncer,
    private val mapper: DeviceConnector,
    private val appConnectionSettings: HistoryStore
) : DeviceConnectionManager, GadgetConnectionManager {
    /**
     * Every collector, check, switch and pairing-wait coroutine of this class is launched here.
     * The only exception is the one-time startup check, which runs in the scope given to
     * initWithScope.
     */
    internal val scope: CoroutineScope = JobScope(dispatcher = Dispatchers.Default)
    /**
     * Has no replay, one extra slot and DROP_OLDEST, so tryEmit always succeeds. A
     * ConnectionBlocked emitted while nothing collects is lost, and isBlockedSsid is the only
     * place that emits.
     */
    private val deviceStateChannel = MutableSharedFlow<ConnectionEvent>(0, 1, BufferOverflow.DROP_OLDEST)
    /**
     * Has no replay, room for 64 values and SUSPEND. The return of tryEmit in
     * handleDeviceStateChange is ignored, so a value is lost when a subscriber is 64 values
     * behind. A late subscriber gets no current state and must read getDevice() instead.
     */
    private val statusChannel = MutableSharedFlow<DeviceConnection>(0, 64, BufferOverflow.SUSPEND)
    /**
     * Holds the current DeviceState behind `device`, where null means no device. This class
     * changes it only through reduce() in handleDeviceStateChange and clear() in
     * startConnectionChecks.
     */
    private val deviceManager: SessionManager = StateReducer()
    /**
     * Holds the device being connected or already connected. It is set by switchConnector, by
     * established states and by updateConnectorFromWifi, and this class never sets it back to
     * null.
     */
    private var connector: Device? = null

    private val requestFlow: Flow<DeviceConnection> = statusChannel.asSharedFlow()
    private val statusFlow: Flow<ConnectionEvent> = deviceStateChannel.asSharedFlow()
    /**
     * Becomes true after any Connecting status and false after any ConnectionEstablished status.
     * It is passed to Syncer.sync when switching to a paired device.
     */
    private var delaySwitch = false

    // One handler per connection type
    private val connectionHandlers: Map<SonarType, DeeperConnection> = mapOf(
        SonarType.WelmeNo.INSTANCE to WelmeNoConnectionController(
            deviceConnectorProvider, deviceConnectionDataProvider, deviceControllerFactory, wifiStateManager, ioDispatcher
        ),
        SonarType.RangeExtender.INSTANCE to ExtenderSonarConnection(
            deviceConnectorProvider, deviceConnectionDataProvider, deviceControllerFactory, wifiStateManager, ioDispatcher
        ),
        SonarType.WifiSonar.INSTANCE to SonarConnection(
            deviceConnectorProvider, deviceConnectionDataProvider, deviceControllerFactory, wifiStateManager, ioDispatcher
        ),
        SonarType.BluetoothSonar.INSTANCE to SonarConnectionController(
            deviceConnectorProvider, deviceConnectionDataProvider, deviceControllerFactory, bluetoothStateManager, ioDispatcher
        )
    )

    /**
     * Runs switchConnector. It is cancelled, and the Syncer stopped, only through stopSwitching.
     */
    private var pendingSwitchJob: Job? = null
    /**
     * Runs the delayed check from startConnectionChecks and is cancelled by stopPendingSwitch.
     */
    private var wifiCheckJob: Job? = null
    /**
     * Waits for Bluetooth pairing before connecting. A new WifiAvailableEvent or WifiSsidEvent
     * from the Bluetooth source cancels it.
     */
    private var pairingWaitJob: Job? = null

    override fun getConnector(): Device? = connector
    /**
     * Returns null whenever neither the Wi-Fi nor the Bluetooth name maps to a known type.
     */
    override fun getDeeperController() = getActiveHandler()?.deeperController
    override fun getConnectedController() = getSonarController()

    /**
     * SonarConnection is matched before SonarControllerProvider, so a handler that is both uses
     * getDeeperController(). A WelmeNo handler never gives a sonar controller.
     */
    override fun getSonarController(): DeeperController? {
        // The handler is looked up again on every call from the current Wi-Fi and Bluetooth names.
        // The result can therefore change between calls without any state change in this class.
        return when (val handler = getActiveHandler()) {
            is SonarConnection -> handler.deeperController
            is SonarConnectionController -> handler.deeperController
            is DeviceControllerHolder -> handler.controller
            is WelmeNoConnectionController -> null
            else -> null
        }
    }

    /**
     * Failure is reported before disconnecting, so subscribers get a NotConnected of the current
     * connector's family (Connection, ConnectionPhase or ConnectionAttempt). The connector itself
     * stays set, and with no connector only the disconnect and the stop happen.
     */
    override fun reset() {
        connector?.let { reportFailure(it) }
        connectionHandlers.values.forEach { it.disconnect() }
        stopSwitching()
    }

    /**
     * Handlers get this class's own scope, not the given one. State collection starts at once,
     * while the Wi-Fi and Bluetooth listeners start only after the delayed check launched in the
     * given scope.
     */
    override fun initWithScope(scope: CoroutineScope) {
        connectionHandlers.values.forEach { it.setListener(this.scope) }
        collectStates()
        scope.launch { checkConnectionsOnce() }
    }

    /**
     * Subscribers see only states emitted after they subscribe, because the flow has no replay.
     */
    override val stateFlow: Flow<DeviceConnection> get() = requestFlow

    override fun getEventFlow(): Flow<ConnectionEvent> = statusFlow

    /**
     * If more than one is present, WelmeNo is preferred, then Extender, then Sonar.
     */
    override fun getDevice(): DeviceState = getWelmeNo() ?: getExtender() ?: getSonar() ?: DeviceState.NoneState

    override fun getWelmeNo(): DeviceState.WelmeNoState? = deviceManager.device as? DeviceState.WelmeNoState

    fun getExtender(): DeviceState.RangeExtenderState? = deviceManager.device as? DeviceState.RangeExtenderState

    /**
     * WelmeNo and extender states carry a nested sonar state, and that nested state is what gets
     * returned for them.
     */
    override fun getSonar(): DeviceState.SonarState? {
        return when (val device = deviceManager.device) {
            is DeviceState.SonarState -> device
            is DeviceState.WelmeNoState -> device.sonar
            is DeviceState.RangeExtenderState -> device.sonar
            else -> null
        }
    }

    // The same connection under GadgetConnectionManager's names
    override val state: DeviceState get() = getDevice()
    override val sonarState: DeviceState.SonarState? get() = getSonar()
    override val connectedGadget: DeviceState.SonarState? get() = getSonar()
    override fun observeConnectionState(): Flow<DeviceConnection> = stateFlow
    override fun observeGadgetState(): Flow<DeviceConnection> = stateFlow
    override val events: Flow<DeviceConnection> get() = stateFlow
    override val connectionStates: Flow<DeviceConnection> get() = stateFlow
    override fun connectionState(): Flow<DeviceConnection> = stateFlow
    override fun connectionUpdates(): Flow<DeviceConnection> = stateFlow
    override fun getConnectionFlow(): Flow<DeviceConnection> = stateFlow
    override fun requestConnection() = checkConnection()
    override fun reconnect() = startCalibration()
    override fun disconnect() = cancelCalibration()
    /**
     * Uses the device that getDevice() prefers, so with a WelmeNo present the controller is asked
     * with this id's value.
     */
    override fun getHardwareInfo(cpuId: BoatFirmwareCPUId): HardwareInfo? = getHardwareInfo(cpuId.value, getDevice())

    /**
     * Blocks the calling thread until the block has finished on singleThreadDispatcher.
     */
    override fun getHardwareInfo(index: Int, device: DeviceState): HardwareInfo? = runBlocking(singleThreadDispatcher) {
        // Only WelmeNo asks the controller, using the given index. Extender and Sonar info is
        // built from the device's own fields, and the index is ignored.
        when (device) {
            is DeviceState.WelmeNoState -> getDeeperController()?.getHardwareInfo(BoatFirmwareCPUId(index))
            is DeviceState.RangeExtenderState -> HardwareInfo().apply {
                bootloaderVersion = null
                hardwareVersion = device.hwVersion
                firmwareVersion = device.fwVersion
                mcuId = device.mcuId
                macAddress = device.macAddress
            }

            is DeviceState.SonarState -> HardwareInfo().apply {
                bootloaderVersion = null
                hardwareVersion = device.hwVersion
                firmwareVersion = device.fwVersion
                mcuId = device.mcuId
                macAddress = device.macAddress
            }

            DeviceState.NoneState -> null
        }
    }

    /**
     * Like all requests below, this does nothing when no handler is active.
     */
    override fun cancelCalibration() {
        sendRequest(CommunicatorExchangeData.Request.WelmeNo.CancelCalibration)
    }

    override fun startCalibration() {
        sendRequest(CommunicatorExchangeData.Request.WelmeNo.StartCalibration)
    }

    override fun requestStatistics() {
        sendRequest(CommunicatorExchangeData.Request.WelmeNo.RequestStatistics)
    }

    /**
     * Any device that is not a WelmeNo, including no device, gets the Sonar variant.
     */
    override fun startScan() {
        sendRequest(
            if (deviceManager.device is DeviceState.WelmeNoState) CommunicatorExchangeData.Request.WelmeNo.StartScanRequest
            else CommunicatorExchangeData.Request.Sonar.StartScanRequest
        )
    }

    /**
     * Only the numeric value of the frequency is sent. The device kind chooses between the WelmeNo
     * and the Sonar request.
     */
    override fun changeFrequency(frequency: SonarFrequency) {
        sendRequest(
            if (deviceManager.device is DeviceState.WelmeNoState) CommunicatorExchangeData.Request.WelmeNo.FrequencyChangeRequest(frequency.value)
            else CommunicatorExchangeData.Request.Sonar.FrequencyChangeRequest(frequency.value)
        )
    }

    override fun changeVisualization(visualization: Visualization) {
        sendRequest(
            if (deviceManager.device is DeviceState.WelmeNoState) CommunicatorExchangeData.Request.WelmeNo.VisualizationChangeRequest(visualization.value)
            else CommunicatorExchangeData.Request.Sonar.VisualizationChangeRequest(visualization.value)
        )
    }

    override fun setAutoShallowMode(enabled: Boolean) {
        sendRequest(
            if (deviceManager.device is DeviceState.WelmeNoState) CommunicatorExchangeData.Request.WelmeNo.SetAutoShallowMode(enabled)
            else CommunicatorExchangeData.Request.Sonar.SetAutoShallowMode(enabled)
        )
    }

    /**
     * Always sends the Sonar variant, whatever device is current.
     */
    override fun setLowPowerMode(enabled: Boolean) {
        sendRequest(CommunicatorExchangeData.Request.Sonar.SetLowPowerMode(enabled))
    }

    /**
     * Always sends the WelmeNo variant, whatever device is current.
     */
    override fun setSonarStatus(enabled: Boolean) {
        sendRequest(CommunicatorExchangeData.Request.WelmeNo.SonarStatusRequest(enabled))
    }

    override fun setNightFishing(enabled: Boolean) {
        sendRequest(CommunicatorExchangeData.Request.Sonar.NightFishingChangeRequest(enabled))
    }

    override fun setSleep(enabled: Boolean) {
        sendRequest(CommunicatorExchangeData.Request.Sonar.SleepRequest(enabled))
    }

    override fun setAGPSData(data: ByteArray) {
        sendRequest(CommunicatorExchangeData.Request.Sonar.SetAGPSData(data))
    }

    override fun changeSolveLix(
        sonarEnabled: Boolean,
        frequency: SonarFrequency,
        visualization: Visualization,
        nightFishing: Boolean,
        autoShallow: Boolean,
        fishIcons: Boolean,
        fishDepth: Boolean
    ) {
        // Only the WelmeNo request carries sonarEnabled. The Sonar request ignores it.
        if (deviceManager.device is DeviceState.WelmeNoState) {
            sendRequest(
                CommunicatorExchangeData.Request.WelmeNo.ChangeSolveLix(
                    sonarEnabled, frequency.value, visualization.value, nightFishing, autoShallow, fishIcons, fishDepth
                )
            )
        } else {
            sendRequest(
                CommunicatorExchangeData.Request.Sonar.ChangeSolveLix(
                    frequency.value, visualization.value, nightFishing, autoShallow, fishIcons, fishDepth
                )
            )
        }
    }

    /**
     * Does nothing if the Wi-Fi name is blocked, and in that case a ConnectionBlocked event is
     * emitted. It only logs if a device is already known, and it connects the active handler only
     * when no device is known and one is active.
     */
    override fun checkConnection() {
        if (isBlockedSsid(wifiStateManager.name)) return
        val device = deviceManager.device
        if (device != null) {
            Logger.info("ConnectionManager state = deviceManager.device is $device")
            return
        }
        val handler = getActiveHandler()
        if (handler != null) {
            Logger.info("ConnectionManager state = checkConnectionState")
            handler.connect()
        }
    }

    /**
     * flattenMerge collects all handler state flows at once. Its default concurrency is well above
     * the four handlers, so each status reaches onDeviceStateChanged as soon as it arrives.
     */
    private fun collectStates() {
        scope.launch {
            val states = connectionHandlers.values.map { it.state }.toTypedArray()
            flowOf(*states).flattenMerge().collect(DeviceStateCollector())
        }
    }

    private fun collectWifiStates() {
        scope.launch { wifiStateManager.startListening().collect(WifiEventCollector()) }
    }

    private fun collectBluetoothStates() {
        scope.launch { bluetoothStateManager.startListening().collect(BluetoothEventCollector()) }
    }

    /**
     * The two-second wait happens before the Wi-Fi and Bluetooth listeners start. When no handler
     * matches the current names afterwards, a plain NotConnected is published so subscribers get a
     * first state.
     */
    private suspend fun checkConnectionsOnce() {
        delay(2000L)
        collectWifiStates()
        collectBluetoothStates()
        if (getActiveHandler() == null) {
            handleDeviceStateChange(ConnectionStatus.Connection.NotConnected())
        }
    }

    /**
     * Cancels any earlier check and switch, then clears the device state in a new job. After two
     * seconds a paired (Wi-Fi) connector either triggers reset() if Wi-Fi is down, or, if its name
     * maps to a known type, a handler reset or a switch back to it. A scanned (Bluetooth)
     * connector stops after the clear. With no connector, even the clear is skipped.
     */
    private fun startConnectionChecks() {
        stopPendingSwitch()
        stopSwitching()
        wifiCheckJob = scope.launch {
            val current = connector ?: return@launch
            deviceManager.clear()
            when (current) {
                is Device.PairedDevice -> {
                    delay(2000L)
                    Logger.info("ConnectionManager checking wifi state")
                    if (!wifiStateManager.isConnected) {
                        reset()
                    } else if (toConnectionType(current.name) != SonarType.Unknown.INSTANCE) {
                        // Resets the active handler. When no handler is active, the stored
                        // connector is switched to again.
                        getActiveHandler()?.reset() ?: run {
                            pendingSwitchJob = switchConnector(current)
                        }
                    }
                }

                is Device.ScannedDevice -> return@launch
            }
        }
    }

    private fun stopPendingSwitch() {
        wifiCheckJob?.cancel()
        wifiCheckJob = null
    }

    /**
     * AlreadyConnected of the ConnectionAttempt or Connection family may fill in the connector
     * from Wi-Fi. Established and Connecting set delaySwitch, and every other status leaves it
     * unchanged.
     */
    private fun updateDelaySwitch(state: ConnectionStatus) {
        when (state) {
            is ConnectionStatus.ConnectionAttempt.AlreadyConnected, is ConnectionStatus.Connection.AlreadyConnected -> updateConnectorFromWifi()
            is ConnectionStatus.ConnectionAttempt.ConnectionEstablished, is ConnectionStatus.ConnectionPhase.ConnectionEstablished,
            is ConnectionStatus.Connection.ConnectionEstablished -> delaySwitch = false

            is ConnectionStatus.ConnectionAttempt.Connecting, is ConnectionStatus.ConnectionPhase.Connecting, is ConnectionStatus.Connection.Connecting -> delaySwitch = true
            else -> Unit
        }
    }

    /**
     * Only established states carry a device connector. Every other state, including NotConnected,
     * keeps the previous connector.
     */
    private fun updateConnectorFromState(state: DeviceConnection) {
        val newConnector = when (state) {
            is DeviceConnection.ConnectResult.ConnectionEstablished -> state.device.connector
            is DeviceConnection.ConnectionStatus.ConnectionEstablished -> state.device.connector
            is DeviceConnection.ConnectionUpdate.ConnectionEstablished -> state.device.connector
            else -> null
        }
        if (newConnector != null) {
            connector = newConnector
        }
    }

    /**
     * For example, with the current connector at mac A, a request for mac B disconnects every
     * handler and starts a switch job for B. A request for A, or any request with no connector
     * yet, resets the active handler, or starts a switch job if none is active.
     */
    override fun switchToConnector(connector: Device) {
        if (isBlockedSsid(connector.name)) return
        stopPendingSwitch()
        stopSwitching()
        if (this.connector != null && this.connector?.mac != connector.mac) {
            connectionHandlers.values.forEach { it.disconnect() }
            pendingSwitchJob = switchConnector(connector)
            return
        }

        getActiveHandler()?.apply {
            reset()
        } ?: run {
            pendingSwitchJob = switchConnector(connector)
        }
    }

    /**
     * Stops the Wi-Fi Syncer and cancels the switch job. switchConnector also calls it as its own
     * last step.
     */
    private fun stopSwitching() {
        switchToConnectorWifiManager.stop()
        pendingSwitchJob?.cancel()
        pendingSwitchJob = null
    }

    /**
     * The status family follows the connector type: RangeExtender uses ConnectionPhase, WelmeNo
     * uses ConnectionAttempt, and every other known type uses Connection. onDeviceStateChanged
     * relies on the same families. Unknown names report nothing.
     */
    private fun reportConnecting(connector: Device) {
        val connectorType = toConnectionType(connector.name)
        if (connectorType is SonarType.Unknown) return
        handleDeviceStateChange(
            when (connectorType) {
                is SonarType.RangeExtender -> ConnectionStatus.ConnectionPhase.Connecting
                is SonarType.WelmeNo -> ConnectionStatus.ConnectionAttempt.Connecting()
                else -> ConnectionStatus.Connection.Connecting
            }
        )
    }

    /**
     * Uses the same type-to-family mapping as reportConnecting, with an optional reason that
     * defaults to null.
     */
    private fun reportFailure(connector: Device, reason: String? = null) {
        val connectorType = toConnectionType(connector.name)
        if (connectorType is SonarType.Unknown) return
        handleDeviceStateChange(
            when (connectorType) {
                is SonarType.RangeExtender -> ConnectionStatus.ConnectionPhase.NotConnected(reason)
                is SonarType.WelmeNo -> ConnectionStatus.ConnectionAttempt.NotConnected(reason)
                else -> ConnectionStatus.Connection.NotConnected(reason)
            }
        )
    }

    /**
     * The type comes from the settings store's config for the given name. A null name is Unknown
     * without a lookup.
     */
    private fun toConnectionType(ssid: String?): SonarType {
        if (ssid == null) return SonarType.Unknown.INSTANCE
        return predicate.getConfig(ssid)
    }

    /**
     * A Wi-Fi match always wins over a Bluetooth match.
     */
    private fun getActiveHandler(): DeeperConnection? {
        return getWifiHandler() ?: getBluetoothHandler()
    }

    private fun getWifiHandler(): DeeperConnection? {
        val connectionType = toConnectionType(wifiStateManager.name)
        if (connectionType != SonarType.Unknown.INSTANCE) {
            // This can still be null if the store returns a type that has no entry in the map.
            return connectionHandlers[connectionType]
        }
        return null
    }

    private fun getBluetoothHandler(): DeeperConnection? {
        val connectionType = toConnectionType(bluetoothStateManager.name)
        if (connectionType != SonarType.Unknown.INSTANCE) {
            return connectionHandlers[connectionType]
        }
        return null
    }

    /**
     * The steps run in a fixed order: map, reduce into deviceManager, update the connector, emit,
     * log. getDevice() already reflects a state by the time subscribers receive it.
     */
    private fun handleDeviceStateChange(state: ConnectionStatus) {
        Logger.info("handleDeviceStateChange() called with: state = [$state]")
        val device = deviceManager.device
        // WelmeNo states are enriched only when a WelmeNo is already the current device, using
        // the default index. Otherwise the plain mapping is used.
        val deviceState = if (state is ConnectionStatus.ConnectionAttempt && device is DeviceState.WelmeNoState) {
            mapper.connect(state, device, getDeeperController()?.getHardwareInfo(BoatFirmwareCPUId.zero))
        } else {
            mapper.createSession(state)
        }
        deviceManager.reduce(deviceState)
        updateConnectorFromState(deviceState)
        statusChannel.tryEmit(deviceState)
        logDeviceState(deviceState)
    }

    // Frequent data updates are left out of the log
    private fun logDeviceState(state: DeviceConnection) {
        if (state !is DeviceConnection.ConnectionUpdate.DeviceUpdate.RawData && state !is DeviceConnection.ConnectionUpdate.DeviceUpdate.HeartBeat &&
            state !is DeviceConnection.ConnectionUpdate.DeviceUpdate.GadgetGpsData && state !is RawData &&
            state !is HeartBeatEvent && state !is WelmeNoLocationEvent && state !is BatteryStateChanged
        ) {
            // The status class decides the wording: ConnectResult is logged as bait boat,
            // ConnectionStatus as extender and ConnectionUpdate as sonar.
            val message = when (state) {
                is DeviceConnection.ConnectResult.NotConnected -> "Device state = Bait Boat not connected(${state.reason})"
                is DeviceConnection.ConnectionStatus.NotConnected -> "Device state = Extender not connected(${state.reason})"
                is DeviceConnection.ConnectionUpdate.NotConnected -> "Device state = Sonar not connected(${state.reason})"
                is FirmwareUpdateState.Progress ->
                    "Device state = Extender Firmware upgrade progress = (${state.progress})"

                is DeviceConnection.ConnectionUpdate.DeviceUpdate.UpdateStage.Progress ->
                    "Device state = Sonar Firmware upgrade progress = (${state.progress})"

                is UploadState.Progress ->
                    "Device state = WelmeNo Firmware upgrade progress = (${state.progress})"

                else -> "Device state = $state"
            }
            Logger.info(message)
        }
    }

    private fun onDeviceStateChanged(state: ConnectionStatus) {
        // The three flags are computed before any state is applied. A Sonar NotConnected counts as
        // a lost link unless an extender is current. Extender or WelmeNo NotConnected counts only
        // while that device is current. A lost link is never forwarded; every handler is
        // disconnected and the checks restart instead.
        val wasSonarDisconnected = state is ConnectionStatus.Connection.NotConnected && getExtender() == null
        // For example, a Connection.NotConnected while an extender is current sets all three flags
        // false, because the status family does not match. It is then forwarded like any other
        // state.
        val wasExtenderDisconnected = state is ConnectionStatus.ConnectionPhase.NotConnected && getExtender() != null
        val wasBoatDisconnected = state is ConnectionStatus.ConnectionAttempt.NotConnected && getWelmeNo() != null
        // Runs for every status, lost links included, before it is decided whether to forward it.
        updateDelaySwitch(state)
        Logger.warn("onDeviceStateChanged() called with: state = [$state]")
        if (!wasSonarDisconnected && !wasExtenderDisconnected && !wasBoatDisconnected) {
            handleDeviceStateChange(state)
        } else {
            Logger.warn(
                "Device state = Something went wrong with connection sockets wasSonarDisconnected = [" +
                    wasSonarDisconnected + "], wasExtenderDisconnected = [" + wasExtenderDisconnected +
                    "], wasBoatDisconnected = [" + wasBoatDisconnected + "]"
            )
            // Disconnecting every handler before startConnectionChecks keeps a half-open link from
            // emitting while the check waits.
            connectionHandlers.values.forEach { it.disconnect() }
            startConnectionChecks()
        }
    }

    /**
     * Calls disconnect, then polls isConnected every 25 ms for up to 5000 ms, which is at most 200
     * polls. It simply returns on timeout, without an error.
     */
    private suspend fun waitForBluetoothReady() {
        bluetoothStateManager.disconnect()
        var totalWait = 0L
        while (totalWait < 5000L) {
            if (bluetoothStateManager.isConnected) {
                break
            }
            totalWait += 25L
            delay(25L)
        }
    }

    // Polls until the phone is paired with the given Bluetooth address
    private suspend fun waitForWifiConnection(macAddress: String) {
        // There is no timeout. Only cancelling the coroutine running it ends this loop.
        while (true) {
            // Checked every two seconds, so the handler connects up to two seconds after pairing
            // completes.
            if (bluetoothPairManager.hasPairedDevice(macAddress)) {
                break
            }
            delay(2000L)
        }
    }

    /**
     * Returns true when the device is already paired after the wait. Otherwise the result of
     * sendMessage decides. A SecurityException from any of these calls is logged and counts as not
     * paired, while other exceptions, cancellation included, propagate.
     */
    private suspend fun checkIfPhonePairedWithDeeperBluetooth(connector: Device.ScannedDevice): Boolean {
        return try {
            waitForBluetoothReady()
            if (bluetoothPairManager.hasPairedDevice(connector.mac)) {
                true
            } else {
                bluetoothPairManager.sendMessage(connector)
            }
        } catch (e: SecurityException) {
            Logger.error(e, "checkIfPhonePairedWithDeeperBluetooth")
            false
        }
    }

    /**
     * Reloads the stored list on every call, and a null name is looked up as it is. Each blocked
     * call emits a new ConnectionBlocked.
     */
    private fun isBlockedSsid(ssid: String?): Boolean {
        if (appConnectionSettings.load().contains(ssid)) {
            deviceStateChannel.tryEmit(ConnectionEvent.ConnectionBlocked)
            Logger.info("ConnectionManager: Connection to $ssid is blocked")
            return true
        }
        return false
    }

    /**
     * The request is silently dropped when no handler is active.
     */
    private fun sendRequest(request: CommunicatorExchangeData.Request) {
        getActiveHandler()?.sendRequest(request)
    }

    /**
     * Fills the connector only when none is set and both SSID and address are known, and only for
     * the three Wi-Fi types. For example, an SSID that maps to BluetoothSonar leaves the connector
     * null.
     */
    private fun updateConnectorFromWifi() {
        if (connector == null) {
            val ssid = wifiStateManager.name ?: return
            val mac = wifiStateManager.address ?: return
            when (toConnectionType(ssid)) {
                SonarType.WelmeNo.INSTANCE, SonarType.RangeExtender.INSTANCE, SonarType.WifiSonar.INSTANCE -> connector = Device.PairedDevice(mac, ssid)
                else -> Unit
            }
        }
    }

    /**
     * The connector is set before Connecting is reported, so that failures and later resets refer
     * to this device.
     */
    private fun switchConnector(connector: Device): Job = scope.launch {
        this@ConnectionManager.connector = connector
        reportConnecting(connector)
        when (connector) {
            is Device.PairedDevice -> {
                Logger.info("Device state = Preparing to switch to [${connector.name}] delaySwitch = $delaySwitch")
                // delaySwitch is read at launch time, so a Connecting status seen earlier makes
                // the Syncer delay its switch.
                val wasSwitched = switchToConnectorWifiManager.sync(connector, delaySwitch)
                Logger.info("Device state = Wifi switch wasSwitched = $wasSwitched to [${connector.name}]")
                // The device gets 2 s to come up after the Wi-Fi sync. Failure is reported if no
                // device appeared, or if a WelmeNo is current but sync returned false.
                delay(2000L)
                // && binds tighter than ||, so this is "no device, or a WelmeNo that the Syncer
                // did not switch to". For example, an extender state with wasSwitched false does
                // not fail.
                if (deviceManager.device == null || deviceManager.device is DeviceState.WelmeNoState && !wasSwitched) {
                    reportFailure(connector, "Failed to switch to connector")
                }
                stopSwitching()
            }

            is Device.ScannedDevice -> {
                if (checkIfPhonePairedWithDeeperBluetooth(connector)) {
                    // Pairing success hands the scanned device to the Bluetooth handler. This
                    // branch does not stop switching.
                    connectionHandlers[SonarType.BluetoothSonar.INSTANCE]?.sendCommand(connector)
                } else {
                    reportFailure(connector, "Failed to switch to connector")
                    stopSwitching()
                }
            }
        }
    }

    /**
     * Passes each merged handler status to onDeviceStateChanged.
     */
    private inner class DeviceStateCollector() : FlowCollector<ConnectionStatus> {
        override suspend fun emit(value: ConnectionStatus) {
            this@ConnectionManager.onDeviceStateChanged(value)
        }
    }

    /**
     * On the Bluetooth source, WifiAvailableEvent is logged as connected and WifiSsidEvent as
     * disconnected. Any other frame is ignored.
     */
    private inner class BluetoothEventCollector() : FlowCollector<Frame> {
        override suspend fun emit(value: Frame) {
            when (value) {
                is WifiAvailableEvent -> {
                    Logger.info("ConnectionManager: Bluetooth Connected SSID = [${value.name}] mac = [${value.mac}]")
                    // The handler is captured now, so the later connect goes to it even if the
                    // names change while waiting.
                    val activeHandler = this@ConnectionManager.getActiveHandler()
                    if (activeHandler != null) {
                        // Only one pairing wait may run, so a new event replaces the previous one.
                        this@ConnectionManager.pairingWaitJob?.cancel()
                        this@ConnectionManager.pairingWaitJob = this@ConnectionManager.scope.launch {
                            this@ConnectionManager.waitForWifiConnection(value.mac)
                            activeHandler.connect()
                        }
                    }
                }

                is WifiSsidEvent -> {
                    Logger.info("ConnectionManager: Bluetooth Disconnected SSID = [${value.name}]")
                    this@ConnectionManager.pairingWaitJob?.cancel()
                    val connectionType = this@ConnectionManager.toConnectionType(value.name)
                    // Publishes NotConnected directly, without onDeviceStateChanged, so this path
                    // never restarts the connection checks.
                    this@ConnectionManager.handleDeviceStateChange(ConnectionStatus.Connection.NotConnected())
                    this@ConnectionManager.connectionHandlers[connectionType]?.disconnect()
                }
            }
        }
    }

    /**
     * Connects on a Wi-Fi connect and restarts the checks on a Wi-Fi loss. Any other frame is
     * ignored.
     */
    private inner class WifiEventCollector() : FlowCollector<Frame> {
        override suspend fun emit(value: Frame) {
            when (value) {
                is WifiConnectedEvent -> {
                    Logger.info("ConnectionManager: Wifi Connected SSID = [${value.name}] mac = [${value.mac}]")
                    // Android reports this placeholder when the SSID cannot be read, and such
                    // events are skipped.
                    if (value.name.contains("<unknown ssid>")) {
                        return
                    }
                    // No handler means no block check, so an unmapped SSID emits no
                    // ConnectionBlocked.
                    val activeHandler = this@ConnectionManager.getActiveHandler() ?: return
                    if (this@ConnectionManager.isBlockedSsid(this@ConnectionManager.wifiStateManager.name)) {
                        return
                    }
                    // The pending check is cancelled before connecting. Switching stops only after
                    // connect() has been called.
                    this@ConnectionManager.stopPendingSwitch()
                    activeHandler.connect()
                    this@ConnectionManager.stopSwitching()
                }

                is WifiLostEvent -> {
                    Logger.info("ConnectionManager: Wifi Disconnected SSID = [${value.name}]")
                    if (value.name.contains("<unknown ssid>")) {
                        return
                    }
                    // Disconnects the handler for the lost SSID's type, if any. The restarted
                    // check then decides after two seconds whether to reset or switch back.
                    this@ConnectionManager.connectionHandlers[this@ConnectionManager.toConnectionType(value.name)]?.disconnect()
                    this@ConnectionManager.startConnectionChecks()
                }
            }
        }
    }

    companion object {
        val onePlusModels: List<String> = listOf("OnePlus")
    }
}
