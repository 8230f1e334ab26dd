/*
 * Builds a flow of device lists. It merges repository devices with devices read from the
 * connection source. Repository devices are kept only when their name matches a known Deeper
 * pattern. The merged list is de-duplicated by MAC. Entries with a blank MAC or a name containing
 * "<unknown ssid>" are then dropped.
 */
package app.calllog.sync

import app.device.formatWithColons
import app.device5.DeeperModel
import app.device5.Device
import app.gadget.WeltaZa
import app.repository.DeviceRepository
import app.result.ErrorMapper
import app.result.Result
import app.result.ResultFactory
import connectivity.ConnectionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DeviceListSource(
    private val repository: DeviceRepository,
    private val bluetoothStateManager: ConnectionSource
) : FeatureInteractor {

    object NonHiddenNameFilter : (Device) -> Boolean {
        override fun invoke(p1: Device) = p1.mac.isNotBlank()
    }

    object UnknownSsidFilter : (Device) -> Boolean {
        override fun invoke(p1: Device) = p1.name.contains("<unknown ssid>")
    }

    override suspend operator fun invoke(): Result<Flow<List<Device>>> {
        // The connection source is read once per invoke, and that list is reused for every
        // repository emission. Any throwable becomes an empty list, so the repository flow is
        // still returned.
        val ssidResult: Result<List<Device>> = try {
            ResultFactory.success(bluetoothStateManager.getDevices())
        } catch (e: Throwable) {
            ResultFactory.failure(ErrorMapper.map(e))
        }
        val ssidDevices = when (ssidResult) {
            is Result.Success -> ssidResult.value
            is Result.Failure -> emptyList()
        }

        val devicesFlow = repository.observeDevices()
        // distinctBy keeps the first entry for each MAC, so a repository device wins over a
        // connection-source device with the same MAC.
        val mappedFlow = devicesFlow.map { devices ->
            (devices.mapNotNull(::mapDevice) + ssidDevices).distinctBy(Device::mac)
        }
        val sortedFlow = mappedFlow.map { devices ->
            devices.asSequence().filter(NonHiddenNameFilter).filterNot(UnknownSsidFilter).toList()
        }
        return ResultFactory.success(sortedFlow)
    }

    private fun mapDevice(d: WeltaZa): Device? {
        // Only devices without a status or with status 0 are listed
        if (d.status != null && d.status != 0) return null
        // Names matching this pattern become PairedDevice, and names matching the next pattern
        // become ScannedDevice. Any other name gives null, which mapNotNull drops. Both device
        // kinds get the MAC with colons, uppercased.
        return when (Regex("^Deeper\\s(PRO\\+?2?|CHIRP2?\\+?|CHIRP?\\+?2|Start|(Range\\s)?Extender|Quest|Boat|Drone)$").matches(
            d.name
        )) {
            true -> Device.PairedDevice(d.mac.formatWithColons().uppercase(), d.name.formatSubtitle(d))
            else -> {
                if (Regex("^Deeper\\s3\\.0$").matches(
                        d.name
                    )
                )
                    Device.ScannedDevice(d.mac.formatWithColons().uppercase(), d.name.formatSubtitle(d))
                else
                    null
            }
        }
    }


    /**
     * For example, "Deeper Range Extender" with MAC aa:bb:cc:dd:ee:ff gives "Deeper Extender
     * EEFF". A name equal to the Deeper30 display name is joined with "-" instead of a space.
     */
    private fun String.formatSubtitle(details: WeltaZa): String {
        val title = this
            .replace("\\s?3.0\\s?".toRegex(), "") // Remove '3.0'
            .replace("Range\\s?".toRegex(), "") // Remove 'Range '
        val macSuffix = details.mac.replace(":", "").takeLast(4).uppercase()
        return listOf(title, macSuffix)
            .joinToString(if (details.name == DeeperModel.Deeper30.displayName) "-" else " ")
    }
}
