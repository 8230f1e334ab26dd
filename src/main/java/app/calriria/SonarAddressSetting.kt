package app.calriria

import java.net.InetAddress

/**
 * The setting for the sonar's addresses on its own Wi-Fi (the sonar and the bait boat at
 * 192.168.10.1, the range extender at 192.168.12.1). Each connection names its device's address;
 * when the system property [PROPERTY] holds another host (such as "127.0.0.1"), its sockets go
 * there instead, on the same port. Runs and tests point it at this machine, so that none of them
 * reaches the addresses that the code names.
 */
object SonarAddressSetting {
    const val PROPERTY = "app.sonarHost.override"

    @JvmStatic
    fun resolve(named: String): InetAddress =
        InetAddress.getByName(System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: named)
}
