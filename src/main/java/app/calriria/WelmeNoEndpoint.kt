/*
 * Holds the address and connect timeout that WelmeNoConnection uses.
 */
package app.calriria

import java.net.InetAddress
import java.util.concurrent.TimeUnit

object WelmeNoEndpoint {
    /**
     * The address is resolved again on every access rather than cached.
     */
    val address: InetAddress get() = SonarAddressSetting.resolve("192.168.10.1")
    val timeoutMillis: Long = TimeUnit.SECONDS.toMillis(20)
}
