package app.calriria

import java.net.InetAddress
import java.util.concurrent.TimeUnit

object ExtenderAddress {
    val address: InetAddress
    val timeoutMillis: Long
    init {
            // A literal address is parsed without a DNS lookup.
            address = InetAddress.getByName("192.168.12.1")
            // 20 s, which is 20000 ms.
            timeoutMillis = TimeUnit.SECONDS.toMillis(20)

    }
}
