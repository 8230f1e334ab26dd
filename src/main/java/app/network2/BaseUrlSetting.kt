package app.network2

import java.net.URI

/**
 * The setting for the web services' base addresses. Each client names its service's address; when
 * the system property [PROPERTY] holds another one (scheme, host and port, such as
 * "http://127.0.0.1:8089"), its calls go there instead, with the named address's path kept. Runs
 * and tests point it at the loopback stand-in in stubs/standin/web, so that none of them reaches
 * the hosts that the code names.
 */
object BaseUrlSetting {
    const val PROPERTY = "app.baseUrl.override"

    @JvmStatic
    fun resolve(named: String): String {
        val override = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: return named
        val uri = URI(named)
        return override + uri.rawPath.orEmpty() + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
