package app.calriria

import java.net.InetAddress
import java.util.concurrent.TimeUnit

object SonarNetworkConstants {
    /**
     * 20 seconds, i.e. 20000 ms.
     */
    val timeoutMillis = TimeUnit.SECONDS.toMillis(20)
    /**
     * A literal IP string is parsed directly, with no DNS lookup; read at each connect, through
     * [SonarAddressSetting].
     */
    val address: InetAddress get() = SonarAddressSetting.resolve("192.168.10.1")
}
