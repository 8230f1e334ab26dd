package standin.sonar

import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin

/**
 * Stand-in for the sonar device on its Wi-Fi (which the app reaches at 192.168.10.1, port 50007):
 * a server on loopback that answers the app's connection in [NativeSonarStandIn]'s plain encoding,
 * one line of text a message. On connect it sends its device and hardware info ("INFO"), then every
 * [intervalMillis] a reading ("DATA": depth, water temperature and a sonar signal, a column of echo
 * strengths in hex with its peak at the bottom) that changes over time, and, while its info says it has
 * a GPS module, its position ("GPS": latitude and longitude); each heartbeat the app sends
 * gets the info again, with the battery a little lower. "START" starts the scan, and
 * "SET key value" changes an info field (frequency, process, shallow or low-power mode). Runs
 * point the app at it through app.calriria.SonarAddressSetting.
 */
class SonarStandIn(
    private val port: Int = 50007,
    private val intervalMillis: Long = 250,
    /** The bottom's depth in metres, [seconds] after the app connected. */
    private val depthAt: (seconds: Double) -> Double = { 3.2 + 0.8 * sin(it * 2 * PI / 20) },
    /** Where the sonar floats (latitude, longitude), [seconds] after the app connected: drifting slowly east. */
    private val positionAt: (seconds: Double) -> Pair<Double, Double> = { 54.0 to 25.0 + it * 1e-5 },
) : Closeable {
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
    )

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
        thread(isDaemon = true, name = "sonar-stand-in-reader") {
            runCatching {
                client.getInputStream().bufferedReader().forEachLine { line ->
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
                    }
                }
            }
        }
        thread(isDaemon = true, name = "sonar-stand-in-writer") {
            val started = System.nanoTime()
            runCatching {
                send(infoLine())
                while (!client.isClosed) {
                    val seconds = (System.nanoTime() - started) / 1e9
                    val scanning = synchronized(info) { info["ActiveProcess"] == "Scanning" }
                    if (scanning) {
                        val depth = depthAt(seconds).toFloat()
                        val temperature = 18.5 + 0.5 * sin(seconds * 2 * PI / 60)
                        sentDepths += depth
                        send("DATA depth=$depth temperature=${String.format(Locale.ROOT, "%.2f", temperature)} gain=1.0 signal=${signal(depth)}")
                        if (synchronized(info) { info["hasGPSModule"] == "1" }) {
                            val (lat, lng) = positionAt(seconds)
                            send("GPS lat=$lat lng=$lng")
                        }
                    }
                    Thread.sleep(intervalMillis)
                }
            }
        }
    }

    /** 64 samples down to twice the depth: a strong echo at the bottom, weak noise above it. */
    private fun signal(depth: Float): String = (0 until 64).joinToString("") { i ->
        val metres = i * 2 * depth / 64
        val echo = 230 * exp(-((metres - depth) * (metres - depth)) / 0.05) + 12 + (i * 37 % 11)
        "%02x".format(echo.toInt().coerceIn(0, 255))
    }

    override fun close() {
        server?.close()
        clients.forEach { runCatching { it.close() } }
        clients.clear()
    }
}
