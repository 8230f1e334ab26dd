/*
 * Builds the plain-text body of a support email in a fixed order: the user's message, two blank
 * lines, a separator, the user's email and id, the last connected device, optional version lines,
 * app and OS details, and a closing separator. The finished string is wrapped in a success result.
 */
package app.store

import app.agreement2.AgreementStatus
import app.devices.DeviceInfo
import app.device5.Device
import app.network2.ApplicationInfo2
import app.result.ResultFactory

class DeviceReportBuilder(
    private val userRepository: AgreementStatus,
    private val connectionRepository: DeviceInfo,
    private val applicationInfo: ApplicationInfo2,
) : GetContactSupportEmailBody {
    companion object {
        /**
         * The separator is 60 dashes, placed above the details and again as the last line.
         */
        private val SEPARATOR = "-".repeat(60)
    }

    /**
     * Each of these getters turns an empty string into null, so its report line is left out. The
     * printed label comes from the getter's name, while the value comes from the repository call
     * the getter wraps; for example, the bootloader line shows getStoredSerial.
     */
    private fun getBootloaderVersion(): String? =
        connectionRepository.getStoredSerial()?.takeIf { it.isNotEmpty() }

    private fun getFirmwareVersion(): String? =
        connectionRepository.getLastDeviceName()?.takeIf { it.isNotEmpty() }

    private fun getHardwareVersion(): String? =
        connectionRepository.getStoredId()?.takeIf { it.isNotEmpty() }

    private fun getDeviceInfo(): Device? = connectionRepository.loadConnection()

    private fun getMacAddresses(): String? =
        connectionRepository.getStoredModel()?.takeIf { it.isNotEmpty() }

    private fun formatDevice(device: Device): String =
        "${device.name} (${device.mac.uppercase()})"

    override suspend operator fun invoke(input: GetContactSupportEmailBody.Input) =
        buildString {
            // header
            appendLine(input.message)
            appendLine("")
            appendLine("")

            appendLine(SEPARATOR)

            // user
            appendLine("Email: ${userRepository.getResult().email}")
            appendLine("UserId: ${userRepository.getResult().id}")

            // device
            val deviceInfo = getDeviceInfo()
            // A device is shown as its name followed by its MAC in upper case, so name "X" with
            // mac "aa:bb" gives "X (AA:BB)". With no stored device the string is empty and the
            // fallback line is printed.
            val previousDevice = deviceInfo?.let(::formatDevice)
                ?: ""

            appendLine(
                previousDevice.ifEmpty {
                    "No previously used Acme devices found"
                }
            )

            // The optional lines always appear in this order: HW, bootloader, MAC, FW. Any of them
            // may be missing.
            getHardwareVersion()?.let {
                appendLine("HW version: $it")
            }

            getBootloaderVersion()?.let {
                appendLine("Bootloader version: $it")
            }

            getMacAddresses()?.let {
                appendLine("MAC addresses: $it")
            }

            getFirmwareVersion()?.let {
                appendLine("FW version: $it")
            }

            // app
            appendLine("App: ${applicationInfo.appVersion}")
            appendLine("Device: ${applicationInfo.deviceName}")
            appendLine(
                "OS: Android ${applicationInfo.osVersion} (SDK ${applicationInfo.sdkVersion})"
            )

            // last line has no trailing newline
            append(SEPARATOR)
        }.let { ResultFactory.success(it) }
}
