/*
 * Builds the header map for outgoing requests. Fixed app, build, OS and device fields are always
 * included. An Authorization header is added only when the caller asks for authentication and the
 * provider holds a non-empty token.
 */
package app.network

import app.device4.DeviceUuidSource
import app.device4.toText
import app.network2.ApplicationInfo2
import network.client.AuthProvider

class DefaultHeadersBuilder(
    private val applicationInfo: ApplicationInfo2,
    private val deviceIdRepository: DeviceUuidSource,
    private val authenticationProvider: AuthProvider
) : ReportSettings {

    private val osVersion = "Android ${applicationInfo.osVersion}"

    override fun getHeaders(authenticated: Boolean): Map<String, String> {
        val headers = mutableMapOf(
            "AppVersion" to appVersion(),
            "AppId" to "sonar.mobile.app",
            "BuildNumber" to buildNumber(),
            "OS" to osVersion,
            "DeviceId" to deviceId().toText(),
            "BuildType" to applicationInfo.buildType,
            "User-Agent" to userAgent(),
        )

        // An empty token becomes null, so no Authorization header is added for it, even on
        // authenticated calls.
        val token = authenticationProvider.token.takeIf(String::isNotEmpty)

        token?.let { "Authorization" to token }.takeIf { authenticated }?.let { (key, value) ->
            headers[key] = value
        }
        return headers
    }

    /**
     * Drops everything from the first dash onward, e.g. "2.3.1-beta" gives "2.3.1"; a name with no
     * dash is kept whole.
     */
    private fun appVersion() = applicationInfo.versionName.substringBefore("-")
    private fun buildNumber() = applicationInfo.versionCode.toString()
    private fun deviceId() = deviceIdRepository.uuid
    private fun userAgent() = "SonarApp/${appVersion()} (sonar.mobile.app; build:${buildNumber()}; $osVersion)"
}
