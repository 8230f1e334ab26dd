package app.calriria

import java.net.InetAddress
import java.util.concurrent.TimeUnit

object ExtenderAddress {
    // A literal address is parsed without a DNS lookup; read at each connect, through
    // SonarAddressSetting.
    val address: InetAddress get() = SonarAddressSetting.resolve("192.168.12.1")
    val timeoutMillis: Long
    init {
            // 20 s, which is 20000 ms.
            timeoutMillis = TimeUnit.SECONDS.toMillis(20)

    }
}
