/*
 * Connects the app to a Deeper device over Wi‑Fi or Bluetooth and merges everything into one
 * stream of DeeperState values. Two listener coroutines, one per state manager, react to connect
 * and loss events: they pick a connector, build a controller through the factory and connect on
 * the IO dispatcher. A collector on the controller's data flow keeps the cached DeeperInfo current
 * and republishes states. The current connector, the controller, the cached info and several Job
 * handles are shared by these GlobalScope coroutines. startDeeperConnectionStateListener must run
 * before any event is handled, and stopDeeperConnectionStateListener cancels the listeners and
 * tears the connection down.
 */
package eu.eldenia.app.feature.connection

import timber.log.Timber
import eu.eldenia.app.feature.connection.conntroller.DeeperConnectionData
import eu.eldenia.app.feature.connection.conntroller.DeeperController
import eu.eldenia.app.feature.connection.conntroller.DeeperControllerFactory
import eu.eldenia.app.feature.connection.dto.DeeperConnector
import eu.eldenia.app.feature.connection.pair.BluetoothPairManager
import eu.eldenia.app.feature.connection.qualifiers.Bluetooth
import eu.eldenia.app.feature.connection.qualifiers.Wifi
import eu.eldenia.app.feature.connection.socket.DeeperConnectionDataProvider
import eu.eldenia.app.feature.connection.state.ConnectionState
import eu.eldenia.app.feature.connection.state.ConnectionStateManager
import eu.eldenia.app.modules.device.model.DeeperProcess
import eu.eldenia.app.modules.device.model.Frequency
import eu.eldenia.app.modules.device.model.Visualization
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class DeeperConnectionManagerImpl(
    private val ioDispatcher: CoroutineDispatcher,
    @Wifi private val wifiStateManager: ConnectionStateManager,
    @Bluetooth private val bluetoothStateManager: ConnectionStateManager,
    private val switchToDeeperWifiManager: SwitchToDeeperManager,
    private val bluetoothPairManager: BluetoothPairManager,
    private val deeperControllerFactory: DeeperControllerFactory,
    private val deeperConnectorProvider: DeeperConnectorProvider,
    private val deeperConnectionDataProvider: DeeperConnectionDataProvider,
    private val predicate: AvailableConnectionPredicate
) : DeeperConnectionManager {

    companion object {
        /**
         * A Wi‑Fi name containing this text is treated as unreadable. On connect it defers the
         * attempt through checkForConnectionCreation instead of connecting. On loss it is handled
         * like a Deeper name.
         */
        private const val UNKNOWN_SSID = "unknown ssid"
        /**
         * Used in three places: the wait before a Wi‑Fi reconnect, the poll interval in
         * waitUntilPaired, and the wait before acting on a lost hotspot.
         */
        private const val DELAY_IN_MILLIS = 2000L
        val IGNORE_MANUFACTURES = listOf("OnePlus")
    }

    /**
     * publishState uses offer, so a state is dropped instead of suspending the caller when the
     * buffer is full. receiveAsFlow hands each state to only one collector.
     */
    private val deeperStateChannel: Channel<DeeperState> = Channel(Channel.BUFFERED)
    override val stateFlow: Flow<DeeperState> = deeperStateChannel.receiveAsFlow()

    /**
     * Set only by ConnectionEstablished. It is cleared by NotConnected, AlreadyConnected and
     * destroyConnection. A non-null value means a device is connected: publishInitConnectionStatus
     * and both connect handlers check it.
     */
    private var _deeperInfo: DeeperInfo? = null

    override val deeperInfo: DeeperInfo?
        get() = _deeperInfo

    /**
     * Replaced only in startConnection, when the controller changes. destroyConnection does not
     * clear it, so restart and hotspot-loss logic still see the last connector.
     */
    override var deeperConnector: DeeperConnector? = null
        private set
    private var deeperController: DeeperController? = null

    override val macAddress: String?
        get() = deeperController?.macAddress

    /**
     * Each handle lets a new launch cancel the previous one. A null handle means nothing is
     * running for that role.
     */
    private var wifiStateJob: Job? = null
    private var bluetoothStateJob: Job? = null
    private var switchToDeeperJob: Job? = null
    private var deeperStateJob: Job? = null
    private var restartConnectionJob: Job? = null
    private var wifiHotspotLostJob: Job? = null

    /**
     * Becomes true after a firmware update finishes and false once a connection is established.
     * The value is passed to switchToDeeper.
     */
    private var delaySwitchToDeeperHotspot = false
    /**
     * Set when Wi‑Fi connects under an unreadable name. It is consumed on the next
     * startDeeperConnectionStateListener call, which retries with the names the managers currently
     * report.
     */
    private var checkForConnectionCreation = false

    /**
     * Reads false when no controller exists. Writes are dropped in that case, so a value set
     * before connecting is not kept.
     */
    override var autoShallowModeEnabled: Boolean
        get() = deeperController?.autoShallowModeEnabled ?: false
        set(value) {
            deeperController?.autoShallowModeEnabled = value
        }

    override var lowPowerModeEnabled: Boolean
        get() = deeperController?.lowPowerModeEnabled ?: false
        set(value) {
            deeperController?.lowPowerModeEnabled = value
        }

    /**
     * The null checks stop repeated calls from starting duplicate collectors. The pending retry
     * runs only after both listeners exist.
     */
    override fun startDeeperConnectionStateListener() {
        if (wifiStateJob == null) wifiStateJob = listenForWifiStateChanges()
        if (bluetoothStateJob == null) bluetoothStateJob = listenForBluetoothStateChanges()
        publishInitConnectionStatus()
        if (checkForConnectionCreation) {
            checkForConnectionCreation = false
            checkIfConnectionPossibleWithConnectedSSID()
        }
    }

    /**
     * Publishes only when no device info is cached, so restarting the listeners while connected
     * does not announce a disconnect.
     */
    private fun publishInitConnectionStatus() {
        if (deeperInfo == null) {
            publishState(DeeperState.NotConnected())
        }
    }

    /**
     * Wi‑Fi wins: Bluetooth is tried only when the Wi‑Fi name or MAC is null. The Job returned by
     * onBluetoothConnected is not kept.
     */
    private fun checkIfConnectionPossibleWithConnectedSSID() {
        val wifiName = wifiStateManager.currentlyConnectedName
        val wifiMac = wifiStateManager.currentlyConnectedMac
        val bluetoothName = bluetoothStateManager.currentlyConnectedName
        val bluetoothMac = bluetoothStateManager.currentlyConnectedMac

        when {
            wifiName != null && wifiMac != null -> onWifiConnected(
                ConnectionState.Wifi.Connected(
                    name = wifiName,
                    mac = wifiMac
                )
            )
            bluetoothName != null && bluetoothMac != null -> onBluetoothConnected(
                ConnectionState.Bluetooth.Connected(
                    name = bluetoothName,
                    mac = bluetoothMac
                )
            )
        }
    }

    /**
     * Listeners and the hotspot-loss job are cancelled first. destroyConnection then publishes
     * NotConnected and drops the controller.
     */
    override fun stopDeeperConnectionStateListener() {
        wifiStateJob?.cancel()
        wifiStateJob = null

        bluetoothStateJob?.cancel()
        bluetoothStateJob = null

        wifiHotspotLostJob?.cancel()
        wifiHotspotLostJob = null

        destroyConnection()
    }

    /**
     * Any pending switch is stopped first. If the phone is already on this connector's network,
     * restoreConnection reconnects directly without switching. Otherwise Connecting is published
     * and a new switch job starts.
     */
    override fun switchToDeeperConnector(connector: DeeperConnector) {
        Timber.d("switchToDeeperConnector() called with: connector = [$connector]")
        stopSwitchToDeeperJob()
        if (checkIsAlreadyConnected(connector)) return
        publishState(DeeperState.Connecting)
        switchToDeeperJob?.cancel()
        switchToDeeperJob = startSwitchToDeeperJob(connector)
    }

    /**
     * A match needs both MAC and name to equal the manager's current values. For example, a
     * connector with MAC "AA" does not match while the manager reports a null MAC, so false is
     * returned and a network switch follows.
     */
    private fun checkIsAlreadyConnected(connector: DeeperConnector): Boolean {
        when (connector) {
            is DeeperConnector.WifiConnector -> {
                val currentlyConnectedName = wifiStateManager.currentlyConnectedName
                val currentlyConnectedMac = wifiStateManager.currentlyConnectedMac
                if (connector.macAddress == currentlyConnectedMac
                    && connector.name == currentlyConnectedName
                ) {
                    restoreConnection(connector)
                    return true
                }
            }
            is DeeperConnector.BluetoothConnector -> {
                val currentlyConnectedName = bluetoothStateManager.currentlyConnectedName
                val currentlyConnectedMac = bluetoothStateManager.currentlyConnectedMac
                if (connector.macAddress == currentlyConnectedMac
                    && connector.name == currentlyConnectedName
                ) {
                    restoreConnection(connector)
                    return true
                }
            }
        }

        return false
    }

    /**
     * destroyConnection runs first and nulls the controller. That makes the controller MAC check
     * in startConnection fail (null differs from the connector's MAC), so a fresh controller and
     * data collector are created.
     */
    private fun restoreConnection(connector: DeeperConnector) {
        val connectionState = when (connector) {
            is DeeperConnector.WifiConnector -> ConnectionState.Wifi.Connected(
                name = connector.name,
                mac = connector.macAddress
            )
            is DeeperConnector.BluetoothConnector -> ConnectionState.Bluetooth.Connected(
                name = connector.name,
                mac = connector.macAddress
            )
        }
        destroyConnection()
        onActive(connectionState)
    }

    /**
     * Info is cleared and NotConnected is published before the collector stops. The connector is
     * left in place for later restarts.
     */
    override fun destroyConnection(reason: String?) {
        _deeperInfo = null
        publishState(DeeperState.NotConnected(reason))
        stopDeeperStateJob()
        deeperController?.disconnect()
        deeperController = null
        stopSwitchToDeeperJob()
    }

    /**
     * SCANNING is published even when no controller exists, because the publish does not depend on
     * the controller.
     */
    override fun startDeeperScan() {
        forceProcessChange(DeeperProcess.SCANNING)
        deeperController?.startToScan()
    }

    override fun setVisualization(visualization: Visualization) {
        deeperController?.setVisualization(visualization)
    }

    override fun setFrequency(frequency: Frequency) {
        deeperController?.setFrequency(frequency)
    }

    override fun enableNightFishing(enabled: Boolean) {
        deeperController?.enableNightFishing(enabled)
    }

    /**
     * Waking (sleeping false) publishes SCANNING.
     */
    override fun sleep(sleeping: Boolean) {
        val process = if (sleeping) DeeperProcess.SLEEPING else DeeperProcess.SCANNING
        forceProcessChange(process)
        deeperController?.sleep(sleeping)
    }

    override fun changeSolveLix(
        frequency: Frequency,
        visualization: Visualization,
        nightFishing: Boolean,
        autoShallowMode: Boolean,
        lowPowerMode: Boolean,
        shallowMode: Boolean
    ) {
        deeperController?.changeSolveLix(
            frequency,
            visualization,
            nightFishing,
            autoShallowMode,
            lowPowerMode,
            shallowMode
        )
    }

    /**
     * Publishes directly instead of through the controller flow, so _deeperInfo.process is not
     * updated here. Only the data collector updates it.
     */
    private fun forceProcessChange(process: DeeperProcess) {
        publishState(DeeperState.ConnectionStable.ProcessChanged(process))
    }

    /**
     * Launched without a dispatcher, so it runs on GlobalScope's default one. For Wi‑Fi, a
     * successful switch ends this job: the connection starts later, when the Wi‑Fi listener
     * reports Connected. For Bluetooth, pairing is ensured and then onActive connects directly.
     */
    private fun startSwitchToDeeperJob(connector: DeeperConnector) =
        GlobalScope.launch {
            when (connector) {
                is DeeperConnector.WifiConnector -> {
                    val switched = switchToDeeperWifiManager.switchToDeeper(connector, delaySwitchToDeeperHotspot)
                    if (!switched) {
                        publishState(DeeperState.NotConnected())
                        // Cancels the running job itself. Since nothing follows in it, this mainly
                        // stops the switch manager and clears the handle.
                        stopSwitchToDeeperJob()
                    }
                }
                is DeeperConnector.BluetoothConnector -> {
                    publishState(DeeperState.Connecting)
                    val paired = checkIfPhonePairedWithDeeperBluetooth(connector)
                    if (paired) {
                        val connection = ConnectionState.Bluetooth.Connected(
                            connector.name,
                            connector.macAddress
                        )
                        onActive(connection)
                    } else {
                        publishState(DeeperState.NotConnected())
                        stopSwitchToDeeperJob()
                    }
                }
            }
        }

    private fun stopDeeperStateJob() {
        deeperStateJob?.cancel()
        deeperStateJob = null
    }

    /**
     * The switch manager is told to stop even when no job is held, so an in-progress network
     * switch is abandoned either way.
     */
    private fun stopSwitchToDeeperJob() {
        switchToDeeperWifiManager.stopSwitchingToDeeper()
        switchToDeeperJob?.cancel()
        switchToDeeperJob = null
    }

    /**
     * The controller is reused when its MAC equals the connector's, and then only connect(data)
     * runs. Otherwise the old controller is disconnected and replaced, the data collector is
     * restarted for the new controller, and deeperConnector is updated.
     */
    private fun startConnection(connector: DeeperConnector, data: DeeperConnectionData) {
        stopSwitchToDeeperJob()
        if (deeperController?.macAddress != connector.macAddress) {
            deeperController?.disconnect()
            deeperController = deeperControllerFactory.create(connector)
            deeperStateJob?.cancel()
            deeperStateJob = listenForDeeperDataFlow()
            deeperConnector = connector
        }
        connect(data)
    }

    /**
     * A null controller ends the coroutine silently. A failed connect publishes NotConnected but
     * does not schedule a restart.
     */
    private fun connect(data: DeeperConnectionData) = GlobalScope.launch(ioDispatcher) {
        val success = deeperController?.connect(data) ?: return@launch
        if (!success) {
            handleNotSuccessfulConnection()
        } else {
            Timber.d("Socket connected successfully")
        }
    }

    /**
     * A NotConnected from the controller is not republished. It clears info and schedules a
     * restart, replacing any pending one. Only ConnectionEstablished fills the info, and each copy
     * leaves it null if no info was cached.
     */
    private fun listenForDeeperDataFlow() = GlobalScope.launch {
        deeperController?.deeperDataFlow?.collect { state ->
            if (state is DeeperState.NotConnected) {
                _deeperInfo = null
                Timber.d("Something went wrong with connection reason = [${state.reason}]")
                restartConnectionJob?.cancel()
                restartConnectionJob = restartConnection()
            } else if (state is DeeperState.AlreadyConnected) {
                _deeperInfo = null
                publishState(state)
            } else if (state is DeeperState.ConnectionEstablished) {
                _deeperInfo = state.info
                delaySwitchToDeeperHotspot = false
                stopSwitchToDeeperJob()
                wifiHotspotLostJob?.cancel()
                publishState(state)
            } else if (state is DeeperState.ConnectionStable.FirmwareUpdate.Finish) {
                delaySwitchToDeeperHotspot = true
                publishState(state)
            } else if (state is DeeperState.ConnectionStable.ProcessChanged) {
                _deeperInfo = _deeperInfo?.copy(process = state.process)
                publishState(state)
            } else if (state is DeeperState.ConnectionStable.DeeperGpsStatus) {
                _deeperInfo = _deeperInfo?.copy(
                    gpsStatus = state.gpsStatus
                )
                publishState(state)
            } else if (state is DeeperState.ConnectionStable.ShallowMode) {
                _deeperInfo = _deeperInfo?.copy(
                    isInShallowMode = state.isInShallowMode,
                    frequency = state.frequency
                )
                publishState(state)
            } else {
                publishState(state)
            }
        }
    }

    /**
     * For Wi‑Fi it waits 2000 ms, then reconnects only if Wi‑Fi is on. Bluetooth reconnects at
     * once if the adapter is on. Fresh connection data is fetched each time. If the radio is off,
     * nothing is published.
     */
    private fun restartConnection() = GlobalScope.launch {
        deeperController?.disconnect()
        val connector = deeperConnector ?: return@launch

        if (connector is DeeperConnector.WifiConnector) {
            delay(DELAY_IN_MILLIS)
            if (wifiStateManager.isTurnedOn()) {
                connect(deeperConnectionDataProvider.getDeeperConnectionData(connector))
            }
        } else if (connector is DeeperConnector.BluetoothConnector) {
            if (bluetoothStateManager.isTurnedOn()) {
                connect(deeperConnectionDataProvider.getDeeperConnectionData(connector))
            }
        }
    }

    private fun handleNotSuccessfulConnection() {
        val reason = "Socket connection was not successful"

        Timber.d(reason)
        publishState(DeeperState.NotConnected(reason))
    }

    /**
     * Connected cancels any pending hotspot-loss or restart job, so onWifiConnected drives the
     * reconnect. LostConnection replaces the pending hotspot job with a new one.
     */
    private fun listenForWifiStateChanges() = GlobalScope.launch {
        wifiStateManager.startListening().collect { state ->
            when (state) {
                is ConnectionState.Wifi.Connected -> {
                    wifiHotspotLostJob?.cancel()
                    restartConnectionJob?.cancel()
                    if (state.name.contains(UNKNOWN_SSID)) {
                        checkForConnectionCreation = true
                        return@collect
                    }
                    onWifiConnected(state)
                }
                is ConnectionState.Wifi.LostConnection -> {
                    restartConnectionJob?.cancel()
                    wifiHotspotLostJob?.cancel()
                    wifiHotspotLostJob = onWifiHotspotLost(state.name)
                }
            }
        }
    }

    private fun listenForBluetoothStateChanges() = GlobalScope.launch {
        bluetoothStateManager.startListening().collect { connectionState ->
            when (connectionState) {
                is ConnectionState.Bluetooth.Connected -> onBluetoothConnected(connectionState)
                is ConnectionState.Bluetooth.LostConnection -> {
                    onBluetoothConnectionLost(connectionState.name)
                }
            }
        }
    }

    /**
     * A Wi‑Fi event is ignored while a Bluetooth device has cached info. Otherwise only names
     * accepted by the predicate start a connection.
     */
    private fun onWifiConnected(connected: ConnectionState.Wifi.Connected) {
        if (deeperConnector is DeeperConnector.BluetoothConnector) {
            if (_deeperInfo != null) {
                Timber.w("Bluetooth = [${deeperConnector?.name}] is already connected!")
                return
            }
        }
        if (isDeeper(connected.name)) onActive(connected)
    }

    /**
     * Launched because waitUntilPaired suspends. The name check is done before the wait, and
     * onActive runs only after pairing and only for Deeper names.
     */
    private fun onBluetoothConnected(
        connected: ConnectionState.Bluetooth.Connected
    ) = GlobalScope.launch {
        if (deeperConnector is DeeperConnector.WifiConnector) {
            if (_deeperInfo != null) {
                Timber.w("Wifi = [${deeperConnector?.name}] is already connected!")
                return@launch
            }
        }
        val isDeeper = isDeeper(connected.name)
        waitUntilPaired(connected.mac)
        if (isDeeper) onActive(connected)
    }

    /**
     * Polls every 2000 ms with no upper bound. It ends only when pairing is reported or the
     * coroutine is cancelled.
     */
    private suspend fun waitUntilPaired(mac: String) {
        while (!bluetoothPairManager.isPhonePairedWithDeeper(mac)) {
            delay(DELAY_IN_MILLIS)
        }
    }

    /**
     * After 2000 ms there are three outcomes. If Wi‑Fi is off, the connection is destroyed with a
     * reason. If the lost network was a Deeper or unreadable name, the controller is disconnected
     * and switchToDeeperConnector rejoins it. Any other name does nothing. A Wi‑Fi reconnect
     * within those 2000 ms cancels this job.
     */
    private fun onWifiHotspotLost(wifiName: String) = GlobalScope.launch {
        val connector = deeperConnector ?: return@launch
        if (connector !is DeeperConnector.WifiConnector) return@launch

        delay(DELAY_IN_MILLIS)
        if (!wifiStateManager.isTurnedOn()) {
            destroyConnection("Wifi was turned off")
        } else if (isDeeper(wifiName) || wifiName.contains(UNKNOWN_SSID)) {
            deeperController?.disconnect()
            switchToDeeperConnector(connector)
        }
    }

    /**
     * Acts only when the current connector is Bluetooth. A Deeper name that drops while the
     * adapter stays on publishes NotConnected and disconnects, but keeps both controller and
     * connector.
     */
    private fun onBluetoothConnectionLost(name: String) {
        if (deeperConnector != null && deeperConnector is DeeperConnector.BluetoothConnector) {
            if (!bluetoothStateManager.isTurnedOn()) {
                destroyConnection("Bluetooth is tuned off")
            } else if (isDeeper(name)) {
                publishState(DeeperState.NotConnected())
                deeperController?.disconnect()
            }
        }
    }

    /**
     * If the provider returns no connector for the state, nothing is started or published.
     */
    private fun onActive(state: ConnectionState) {
        val connector = deeperConnectorProvider.getConnector(state) ?: return
        startConnection(
            connector = connector,
            data = deeperConnectionDataProvider.getDeeperConnectionData(connector)
        )
    }

    /**
     * The adapter is readied first. Pairing is attempted only when not already paired, and its
     * result decides whether the caller connects.
     */
    private suspend fun checkIfPhonePairedWithDeeperBluetooth(
        connector: DeeperConnector.BluetoothConnector
    ): Boolean {
        waitForBluetoothAdapter()
        return if (bluetoothPairManager.isPhonePairedWithDeeper(connector.macAddress)) {
            true
        } else {
            bluetoothPairManager.pairWithDeeper(connector)
        }
    }

    // Turns the adapter on and polls for up to 5 seconds until it reports being on
    private suspend fun waitForBluetoothAdapter() {
        val interval = 25L
        bluetoothStateManager.turnOn()
        var time = 0L
        // At 25 ms per poll, the 5-second limit allows 200 polls. If the adapter is still off,
        // this returns without error and the pairing check still runs.
        while (time < 5_000 && !bluetoothStateManager.isTurnedOn()) {
            delay(interval)
            time += interval
        }
    }

    private fun isDeeper(name: String): Boolean {
        return predicate.isValid(name)
    }

    /**
     * The Boolean result of offer is ignored, so a state that does not fit in the buffer is lost.
     */
    private fun publishState(state: DeeperState) {
        deeperStateChannel.offer(state)
    }

    override fun sendAGPSData(data: ByteArray) {
        deeperController?.sendAGPSData(data)
    }
}
