package standin.sonar

import com.lanreren.deeper.communication.ByteContainer
import com.lanreren.deeper.communication.listener.ExtenderJniEventsListener
import com.lanreren.deeper.communication.listener.SonarJniEventsListener
import com.lanreren.deeper.communication.listener.WelmeNoJniEventsListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Stand-in for the sonar SDK's native library ("DeeperAndroid", behind the JNI classes in
 * com.lanreren.deeper), which can't run here. It does not decode the vendor's protocol: it speaks
 * [SonarStandIn]'s plain encoding, one line of text a message ("INFO key=value ...",
 * "DATA key=value ...", fish among them, from the sonar; "HEARTBEAT 1", "START", "SET key value" to it), and calls
 * the app's listener as a connected sonar's SDK does; the range extender's SDK (ExtenderJniFacade)
 * reads the same lines and calls its listener with the extender's info, the bait boat's
 * (WelmeNoJniFacade) with its info, whose fields its heartbeat reads too, its sonar's readings and
 * its position. Robolectric shadows (in the tests' tree,
 * listed in robolectric.properties) route the JNI classes' native methods here.
 *
 * Native objects are handles (longs) to the Kotlin objects behind them; the SDK's enum getters
 * answer the values below, each enum numbered in the order that the app's own enum declares it.
 */
object NativeSonarStandIn {
    private val values: Map<String, Map<String, Int>> = mapOf(
        "DeeperFrequency" to numbered("kHz90", "kHz290", "kHz120", "chirpLow", "chirpMed", "chirpHigh", "chirpIceFishingMid", "chirpIceFishingHigh") + ("Uninitialized" to 0xFF),
        "DeeperProcess" to numbered("Unknown", "Idle", "Scanning", "Sleeping", "Charging", "OutOfWater", "UnsupportedImaging", "PausedBoatSonar"),
        "DeviceType" to numbered("SONAR", "EXTENDER", "BAIT_BOAT"),
        "RangeExtenderState" to numbered("INIT_STATE", "PARING_STATE", "EXTENDING_STATE", "ONLY_CHARGING_STATE", "DEEP_SLEEP_STATE"),
        // by the numbers of the app's DeeperModel
        "SonarModel" to numbered(
            "Sonar_3_0", "PRO", "PRO_PLUS", "START", "CHIRP_PLUS", "CHIRP_PLUS_US", "CHIRP", "CHIRP_US", "CHIRP_2_PLUS",
            "CHIRP_2_PLUS_US", "CHIRP_2", "CHIRP_2_US", "PRO_PLUS_2", "PRO_PLUS_2_F4", "CHIRP_2_PLUS_NXP", "CHIRP_2_NXP",
            "RANGE_EXTENDER", "BAIT_BOAT"
        ),
        // the bait boat's (WelmeNoTypesModuleJNI), by the app's enums in app.boat
        "BoatAction" to numbered("BoatPublicActions_NONE", "BoatPublicActions_ACTIVATE_AUTOPILOT", "BoatPublicActions_ACTIVATE_EMERGENCY", "BoatPublicActions_HOLD_POSITION", "BoatPublicActions_OPEN_LEFT_HOPPER", "BoatPublicActions_OPEN_RIGHT_HOPPER", "BoatPublicActions_OPEN_HOOKS", "BoatPublicActions_ACTIVATE_HOMEPOINT_AUTOPILOT", "BoatPublicActions_PAUSE_MISSION", "BoatPublicActions_TURN_ON_STEALTH_MODE", "BoatPublicActions_OPEN_ALL_HOPPERS"),
        "BoatAlarm" to numbered("NONE", "NO_SIGNAL", "GOT_STUCK", "LOW_BOAT_BATTERY", "LOW_CONTROLLER_BATTERY", "PHONE_DISCONNECTED"),
        "BoatMode" to numbered("EMERGENCY", "AUTOPILOT", "MANUAL", "MANUAL_INTERRUPTED", "HOLD_POSITION", "RETURNING_HOME", "IDLE_INTERRUPTED", "IDLE"),
        "GpsFix" to numbered("NO_FIX", "FIX_2D", "FIX_3D"),
        "LinkQuality" to numbered("CONNECTING", "GOOD_QUALITY", "WEAK_QUALITY", "EMERGENCY_QUALITY", "UNKNOWN"),
        "MissionType" to numbered("None", "GoToLocation", "AreaScan", "Route", "Undefined")
    )

    private fun numbered(vararg names: String) = names.withIndex().associate { (i, name) -> name to i }

    /** The value of the SDK's enum constant [name] in [group] ("DeeperFrequency", "SonarModel", ...). */
    @JvmStatic
    fun value(group: String, name: String): Int = values.getValue(group).getValue(name)

    /** The name of the constant with [value] in [group]. */
    @JvmStatic
    fun name(group: String, value: Int): String = values.getValue(group).entries.first { it.value == value }.key

    private val handles = ConcurrentHashMap<Long, Any>()
    private val nextHandle = AtomicLong(1)

    private fun put(obj: Any): Long = nextHandle.getAndIncrement().also { handles[it] = obj }

    /** A device's info as the sonar last reported it: the INFO line's fields, by the getters' names. */
    class Info(fields: Map<String, String>) {
        val fields = ConcurrentHashMap(fields)
        fun text(key: String): String? = fields[key]
        fun flag(key: String): Boolean = fields[key] == "1"
        fun number(key: String): Float = fields[key]?.toFloatOrNull() ?: 0f
        fun enumValue(key: String, group: String): Int = value(group, fields[key] ?: return 0)
    }

    /** A controller: the device that the session talks to. */
    class Controller(val infoHandle: Long)

    @JvmStatic
    fun info(handle: Long): Info = handles[handle] as? Info ?: Info(emptyMap())

    @JvmStatic
    fun controllerInfo(handle: Long): Long = (handles[handle] as? Controller)?.infoHandle ?: 0L

    @JvmStatic
    fun release(handle: Long) {
        handles.remove(handle)
    }

    /** What a session calls on the app's listener: the calls that each device's SDK listener has. */
    interface Listener {
        fun getOutputContainer(requiredLength: Int): ByteContainer
        fun onConnectionEstablished(infoHandle: Long)
        fun onDeeperInfoChanged(infoHandle: Long)
        fun reportReceivedData(depth: Float, gain: Float, fishDepths: FloatArray, fishSizes: ByteArray, signal: ByteArray, frequency: Byte, weedHeight: Float, temperature: Float) = Unit
        fun reportLocation(latitude: Double, longitude: Double) = Unit
        fun reportHdop(hdop: Int) = Unit
        fun onSessionEnded()

        /** The firmware version (as the app's Firmware.versionCode counts it) that the app holds for [model]; 0: none. */
        fun firmwareVersion(model: Int): Int = 0
        fun firmwareImage(model: Int): ByteArray = ByteArray(0)
        fun firmwareUpdateMessage(model: Int): String = ""
        fun firmwareUpdateStarted(message: String) = Unit
        fun firmwareUpdateProgress(progress: Float) = Unit
        fun firmwareUpdateFinished() = Unit
        fun firmwareUpdateFailed() = Unit
    }

    /** The sonar SDK's listener. */
    @JvmStatic
    fun sonar(listener: SonarJniEventsListener): Listener = object : Listener {
        override fun getOutputContainer(requiredLength: Int) = listener.getOutputContainer(requiredLength)
        override fun onConnectionEstablished(infoHandle: Long) = listener.onConnectionEstablished(infoHandle)
        override fun onDeeperInfoChanged(infoHandle: Long) = listener.onDeeperInfoChanged(infoHandle)
        override fun reportReceivedData(depth: Float, gain: Float, fishDepths: FloatArray, fishSizes: ByteArray, signal: ByteArray, frequency: Byte, weedHeight: Float, temperature: Float) =
            listener.reportReceivedData(depth, gain, fishDepths, fishSizes, signal, 0L, frequency, weedHeight, null, 0, temperature)
        override fun reportLocation(latitude: Double, longitude: Double) = listener.reportLocation(latitude, longitude)
        override fun reportHdop(hdop: Int) = listener.reportHdop(hdop)
        override fun onSessionEnded() = listener.onSessionEnded()
        override fun firmwareVersion(model: Int) = listener.updateFileVersion(model)
        override fun firmwareImage(model: Int): ByteArray = listener.updateFileBinary(model)
        override fun firmwareUpdateMessage(model: Int): String = listener.provideFirmwareUpdateMessage(model)
        override fun firmwareUpdateStarted(message: String) = listener.reportFwUpdateStarted(message)
        override fun firmwareUpdateProgress(progress: Float) = listener.reportFwUpdateProgress(progress)
        override fun firmwareUpdateFinished() = listener.reportFwUpdateFinished()
        override fun firmwareUpdateFailed() = listener.reportFwUpdateFailed()
    }

    /** The range extender SDK's listener: its device's info only (the sonar's readings come over the sonar's own link). */
    @JvmStatic
    fun extender(listener: ExtenderJniEventsListener): Listener = object : Listener {
        override fun getOutputContainer(requiredLength: Int) = listener.getOutputContainer(requiredLength)
        override fun onConnectionEstablished(infoHandle: Long) = listener.onConnectionEstablished(infoHandle)
        override fun onDeeperInfoChanged(infoHandle: Long) = listener.onDeeperInfoChanged(infoHandle)
        override fun onSessionEnded() = listener.onSessionEnded()
    }

    /** The bait boat SDK's listener: its info (with its heartbeat's fields), its sonar's readings and its position. */
    @JvmStatic
    fun boat(listener: WelmeNoJniEventsListener): Listener = object : Listener {
        override fun getOutputContainer(requiredLength: Int) = listener.getOutputContainer(requiredLength)
        override fun onConnectionEstablished(infoHandle: Long) = listener.onConnectionEstablished(infoHandle)
        override fun onDeeperInfoChanged(infoHandle: Long) = listener.onDeeperInfoChanged(infoHandle)
        override fun reportReceivedData(depth: Float, gain: Float, fishDepths: FloatArray, fishSizes: ByteArray, signal: ByteArray, frequency: Byte, weedHeight: Float, temperature: Float) =
            listener.reportReceivedData(depth, gain, fishDepths, fishSizes, signal, 0L, frequency, weedHeight, byteArrayOf(), 0, temperature)
        override fun reportLocation(latitude: Double, longitude: Double) = listener.reportLocation(latitude, longitude)
        override fun onSessionEnded() = listener.onSessionEnded()
    }

    /** One facade's link to a device: what the native controller of a JNI facade keeps. */
    class Session {
        private var listener: Listener? = null
        private val pending = StringBuilder()
        private var infoHandle = 0L
        /** The firmware image being sent, in lines; how many the sonar took; the version it is. */
        private var firmware: List<List<Byte>> = emptyList()
        private var firmwareTaken = 0
        private var firmwareVersion = 0
        var controllerHandle = 0L
            private set

        fun init(listener: Listener) {
            this.listener = listener
        }

        /** Queues one line for the sonar in the listener's output container, as the SDK does. */
        fun send(line: String) {
            val listener = listener ?: return
            val bytes = (line + "\n").toByteArray()
            val container = listener.getOutputContainer(bytes.size)
            bytes.copyInto(container.dataBuffer(), container.dataLength())
            container.increaseLength(bytes.size)
        }

        fun receive(data: ByteArray, length: Int, listener: Listener) {
            pending.append(String(data, 0, length))
            while (true) {
                val end = pending.indexOf("\n")
                if (end < 0) break
                val line = pending.substring(0, end).trim()
                pending.delete(0, end + 1)
                if (line.isNotEmpty()) handle(line, listener)
            }
        }

        private fun handle(line: String, listener: Listener) {
            val words = line.split(' ')
            val fields = words.drop(1).associate { it.substringBefore('=') to it.substringAfter('=', "") }
            when (words[0]) {
                "INFO" -> if (infoHandle == 0L) {
                    infoHandle = put(Info(fields))
                    controllerHandle = put(Controller(infoHandle))
                    listener.onConnectionEstablished(infoHandle)
                    updateFirmware(info(infoHandle), listener)
                } else {
                    info(infoHandle).fields.putAll(fields)
                    listener.onDeeperInfoChanged(infoHandle)
                }
                "DATA" -> {
                    val info = info(infoHandle)
                    val signal = fields["signal"].orEmpty().chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                    // The fish the sonar marked: "depth:size" pairs, comma-separated.
                    val fish = fields["fish"].orEmpty().split(',').filter { it.isNotEmpty() }.map { it.split(':') }
                    listener.reportReceivedData(
                        fields["depth"]?.toFloatOrNull() ?: Float.NaN,
                        fields["gain"]?.toFloatOrNull() ?: 0f,
                        FloatArray(fish.size) { fish[it][0].toFloat() },
                        ByteArray(fish.size) { fish[it][1].toInt().toByte() },
                        signal,
                        info.enumValue("CurrentScanningFrequency", "DeeperFrequency").toByte(),
                        fields["weed"]?.toFloatOrNull() ?: 0f,
                        fields["temperature"]?.toFloatOrNull() ?: info.number("Temperature")
                    )
                }
                "FIRMWARE_OK" -> firmwareLineTaken(listener)
                "GPS" -> {
                    fields["hdop"]?.let { listener.reportHdop(it.toInt()) }
                    listener.reportLocation(fields["lat"]!!.toDouble(), fields["lng"]!!.toDouble())
                }
            }
        }

        /**
         * As the SDK does on connecting: when the app holds a newer firmware for the device's model
         * than the device runs, it sends the image over ("FIRMWARE" lines of hex, each once the
         * device took the last, then "FIRMWARE_END" with the new version), telling the app its
         * progress; an empty image fails.
         */
        private fun updateFirmware(info: Info, listener: Listener) {
            val model = info.enumValue("DeeperModel", "SonarModel")
            val offered = listener.firmwareVersion(model)
            if (offered <= versionCode(info.text("FirmwareVersion").orEmpty())) return
            listener.firmwareUpdateStarted(listener.firmwareUpdateMessage(model))
            firmware = listener.firmwareImage(model).asList().chunked(32)
            if (firmware.isEmpty()) return listener.firmwareUpdateFailed()
            firmwareVersion = offered
            firmwareTaken = 0
            send(firmwareLine(0))
        }

        private fun firmwareLine(index: Int) = "FIRMWARE " + firmware[index].joinToString("") { "%02x".format(it) }

        /** The sonar took the image's last line sent ("FIRMWARE_OK"): the next goes, or the image's end. */
        private fun firmwareLineTaken(listener: Listener) {
            firmwareTaken++
            listener.firmwareUpdateProgress(100f * firmwareTaken / firmware.size)
            if (firmwareTaken < firmware.size) return send(firmwareLine(firmwareTaken))
            send("FIRMWARE_END $firmwareVersion")
            listener.firmwareUpdateFinished()
        }

        /** "8.3.0" as (8 shl 8) + 3, as the app's Firmware counts versions; 0 when it can't be read. */
        private fun versionCode(version: String): Int {
            val parts = version.split('.').take(2).map { it.toIntOrNull() ?: return 0 }
            return if (parts.size < 2) 0 else (parts[0] shl 8) + parts[1]
        }

        fun close() {
            listener?.onSessionEnded()
            release(infoHandle)
            release(controllerHandle)
            infoHandle = 0L
            controllerHandle = 0L
            pending.setLength(0)
        }
    }
}
