package app.calriria

import java.net.InetAddress
import java.util.concurrent.TimeUnit

object SonarNetworkConstants {
    /**
     * 20 seconds, i.e. 20000 ms.
     */
    val timeoutMillis = TimeUnit.SECONDS.toMillis(20)
    /**
     * A literal IP string is parsed directly, with no DNS lookup.
     */
    val address: InetAddress = InetAddress.getByName("192.168.10.1")
}
