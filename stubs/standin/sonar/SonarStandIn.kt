package standin.sonar

import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin

/**
 * Stand-in for the sonar device on its Wi-Fi (which the app reaches at 192.168.10.1, port 50007):
 * a server on loopback that answers the app's connection in [NativeSonarStandIn]'s plain encoding,
 * one line of text a message. It speaks once the app has: the app's first heartbeat gets its device
 * and hardware info ("INFO") a moment later, and from then on it sends every [intervalMillis] a
 * reading ("DATA": depth, water temperature and a sonar signal, a column of echo strengths in hex
 * with its peak at the bottom, and the fish it marks when [fishAt] gives some) that changes over
 * time, and, while its info says it has a GPS module, its position ("GPS": latitude, longitude and
 * HDOP); each heartbeat the app sends gets the info again, with the battery a little lower. "START"
 * starts the scan, and "SET key value" changes an info field (frequency, process, shallow or
 * low-power mode, visualization, night fishing). Runs point the app at it through
 * app.calriria.SonarAddressSetting.
 *
 * With [device] = [EXTENDER] on port 50010 it stands for the range extender (192.168.12.1): it sends
 * only its info (extending, idle: no readings) and answers heartbeats; the sonar behind it is
 * reached, as the app does on the extender's Wi-Fi, at the sonar's own address and port (a second
 * stand-in on 50007, for the extender relays the sonar's link unchanged). With [device] =
 * [BAIT_BOAT] (port 50007, where the app reaches the bait boat) it is a bait boat: its info carries
 * its heartbeat's fields (battery, control state, GPS fix, link quality, position), and its sonar's
 * readings and position follow as a sonar's do.
 */
class SonarStandIn(
    private val port: Int = 50007,
    private val intervalMillis: Long = 250,
    /** The bottom's depth in metres, [seconds] after the app connected. */
    private val depthAt: (seconds: Double) -> Double = { 3.2 + 0.8 * sin(it * 2 * PI / 20) },
    /** Where the sonar floats (latitude, longitude), [seconds] after the app connected: drifting slowly east. */
    private val positionAt: (seconds: Double) -> Pair<Double, Double> = { 54.0 to 25.0 + it * 1e-5 },
    /** The fish the sonar marks under it (depth in metres to size, 1 small to 3 large), [seconds] after the app connected. */
    private val fishAt: (seconds: Double) -> List<Pair<Double, Int>> = { emptyList() },
    /** The horizontal dilution of its GPS fixes (below 9: good enough to measure the distance to it). */
    private val hdop: Int = 1,
    /** Info fields that differ from the sonar's: another device's (or another firmware version). */
    device: Map<String, String> = emptyMap(),
) : Closeable {
    companion object {
        /** The depth between two samples of a reading's signal, in metres. */
        private const val SAMPLE_METRES = 0.010407f

        /** How long the sonar takes to answer the app's first message. */
        private const val SESSION_OPENING_MILLIS = 100L

        /** How long the sonar takes to write a line of a firmware image. */
        private const val FIRMWARE_LINE_MILLIS = 500L

        /** The range extender's info: extending a sonar's link, not scanning. */
        val EXTENDER = mapOf(
            "DeeperModel" to "RANGE_EXTENDER", "DeviceType" to "EXTENDER", "FirmwareVersion" to "1.2.0",
            "MacAddress" to "0202C0A80C01", "McuId" to "STANDIN0002", "ActiveProcess" to "Idle", "hasGPSModule" to "0",
            "RangeExtenderState" to "EXTENDING_STATE"
        )

        /** The bait boat's info, with its heartbeat's fields: in the water, driven by hand, with a 3D fix. */
        val BAIT_BOAT = mapOf(
            "DeeperModel" to "BAIT_BOAT", "DeviceType" to "BAIT_BOAT", "isWelmeNo" to "1", "MacAddress" to "0202C0A80A02",
            "McuId" to "STANDIN0003", "DidReceiveInformation" to "1", "IsSonarSynced" to "1", "IsBoatInWater" to "1",
            "BoatBatteryLevel" to "76", "ControllerBatteryLevel" to "90", "ControlState" to "MANUAL", "GPSStatus" to "FIX_3D",
            "RSSConnection" to "GOOD_QUALITY", "Speed" to "0", "Latitude" to "54.0", "Longitude" to "25.0"
        )
    }

    private var server: ServerSocket? = null
    private val clients = CopyOnWriteArrayList<Socket>()

    /** The depths sent, in order, as the app reads them. */
    val sentDepths = CopyOnWriteArrayList<Float>()

    /** The lines the app sent. */
    val received = CopyOnWriteArrayList<String>()

    private val info = linkedMapOf(
        "DeeperModel" to "PRO_PLUS_2", "DeviceType" to "SONAR", "FirmwareVersion" to "8.3.0",
        "HardwareVersion" to "2.1", "BootloaderVersion" to "1.4", "MacAddress" to "0202C0A80A01",
        "McuId" to "STANDIN0001", "BatteryLevel" to "87", "BatteryBars" to "4", "isCharging" to "0",
        "ActiveProcess" to "Scanning", "CurrentScanningFrequency" to "kHz290", "Temperature" to "18.5",
        "hasGPSModule" to "1", "supportsFrequencyChange" to "1", "supportsDetailedScanning" to "1",
        "SendsUDPData" to "0", "RangeExtenderState" to "INIT_STATE"
    ).apply { putAll(device) }

    fun start(): SonarStandIn {
        val server = ServerSocket()
        server.reuseAddress = true
        server.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        this.server = server
        thread(isDaemon = true, name = "sonar-stand-in") {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                clients += client
                serve(client)
            }
        }
        return this
    }

    private fun infoLine() = synchronized(info) { "INFO " + info.entries.joinToString(" ") { "${it.key}=${it.value}" } }

    private fun serve(client: Socket) {
        val out = client.getOutputStream()
        fun send(line: String) = synchronized(out) { out.write((line + "\n").toByteArray()); out.flush() }
        // The app's connection hears nothing before the app's first message, which the sonar
        // answers a moment later (its link's and its session's latency): the app subscribes to
        // its connection's events only once its socket is connected.
        val spoken = CountDownLatch(1)
        thread(isDaemon = true, name = "sonar-stand-in-reader") {
            runCatching {
                client.getInputStream().bufferedReader().forEachLine { line ->
                    if (spoken.count > 0) Thread.sleep(SESSION_OPENING_MILLIS)
                    received += line
                    val words = line.trim().split(' ')
                    when (words[0]) {
                        "HEARTBEAT" -> {
                            synchronized(info) {
                                info["BatteryLevel"] = (info.getValue("BatteryLevel").toInt() - 1).coerceAtLeast(5).toString()
                            }
                            send(infoLine())
                        }
                        "START" -> {
                            synchronized(info) { info["ActiveProcess"] = "Scanning" }
                            send(infoLine())
                        }
                        "SET" -> if (words.size == 3) {
                            synchronized(info) { info[words[1]] = words[2] }
                            send(infoLine())
                        }
                        // A firmware image: each hex line is written in a moment and taken
                        // ("FIRMWARE_OK"); at its end the sonar runs the new version and
                        // restarts: the app's link drops.
                        "FIRMWARE" -> {
                            Thread.sleep(FIRMWARE_LINE_MILLIS)
                            send("FIRMWARE_OK")
                        }
                        "FIRMWARE_END" -> {
                            val code = words[1].toInt()
                            synchronized(info) { info["FirmwareVersion"] = "%02d.%02d".format(code shr 8, code and 0xff) }
                            client.close()
                        }
                    }
                    spoken.countDown()
                }
            }
            spoken.countDown()
        }
        thread(isDaemon = true, name = "sonar-stand-in-writer") {
            runCatching {
                spoken.await()
                val started = System.nanoTime()
                while (!client.isClosed) {
                    val seconds = (System.nanoTime() - started) / 1e9
                    val scanning = synchronized(info) { info["ActiveProcess"] == "Scanning" }
                    if (scanning) {
                        val depth = depthAt(seconds).toFloat()
                        val temperature = 18.5 + 0.5 * sin(seconds * 2 * PI / 60)
                        sentDepths += depth
                        val fish = fishAt(seconds).takeIf { it.isNotEmpty() }?.joinToString(",", " fish=") { "${it.first}:${it.second}" }.orEmpty()
                        send("DATA depth=$depth temperature=${String.format(Locale.ROOT, "%.2f", temperature)} gain=1.0 signal=${signal(depth)}$fish")
                        if (synchronized(info) { info["hasGPSModule"] == "1" }) {
                            val (lat, lng) = positionAt(seconds)
                            send("GPS lat=$lat lng=$lng hdop=$hdop")
                        }
                    }
                    Thread.sleep(intervalMillis)
                }
            }
        }
    }

    /**
     * The echo strengths down to twice the depth, a sample every [SAMPLE_METRES] (the depth that
     * the app reads a PRO+ 2's sample at): a strong echo at the bottom, weak noise above it.
     */
    private fun signal(depth: Float): String = (0 until (2 * depth / SAMPLE_METRES).toInt()).joinToString("") { i ->
        val metres = i * SAMPLE_METRES
        val echo = 230 * exp(-((metres - depth) * (metres - depth)) / 0.05) + 12 + (i * 37 % 11)
        "%02x".format(echo.toInt().coerceIn(0, 255))
    }

    override fun close() {
        server?.close()
        clients.forEach { runCatching { it.close() } }
        clients.clear()
    }
}
