/*
 * Models analytics events as a name plus a Bundle of parameters, which are built anew on every
 * read of params. Events without parameters inherit an empty bundle. The two firmware-update
 * events share a sealed interface that builds their common bundle and takes its time key from each
 * event. The finished event adds duration and result on top of that shared bundle. The two sonar
 * display events share one event name and differ only by their "mode" value.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import kotlin.time.Duration

interface AnalyticsEvent {
    /**
     * The default getter returns a new empty Bundle on each read, so AppOpen and AppClose send no
     * parameters, and a caller that changes the returned bundle does not affect later reads.
     */
    val params: Bundle
        get() = Bundle()
    val name: String

    /**
     * Declares no members; it only gives a receiver for extensions written on
     * AnalyticsEvent.Companion.
     */
    companion object {}

    data object AppOpen : AnalyticsEvent {
        override val name: String
            get() = "app_open"
    }

    data object AppClose : AnalyticsEvent {
        override val name: String
            get() = "app_close"
    }

    /**
     * Sends only the shared firmware bundle, with its time stored under "start_time".
     */
    data class FirmwareUpdateStarted(
        override val uuid: String,
        override val time: OffsetDateTime,
        override val model: String,
        override val hardwareVersion: String,
        override val oldFirmwareVersion: String,
        override val newFirmwareVersion: String,
        override val cpuId: Int,
        override val macAddress: String,
    ) : FirmwareUpdateEvent {
        override val name: String
            get() = "deeper_fw_update_starts"
        /**
         * The shared params getter uses timeKey as the key for the formatted time.
         */
        override val timeKey: String
            get() = "start_time"
    }

    /**
     * Carries the shared firmware fields plus the update's duration and outcome, and records its
     * time under "end_time".
     */
    data class FirmwareUpdateFinished(
        override val uuid: String,
        override val time: OffsetDateTime,
        override val model: String,
        override val hardwareVersion: String,
        override val oldFirmwareVersion: String,
        override val newFirmwareVersion: String,
        override val cpuId: Int,
        override val macAddress: String,
        val duration: Duration,
        val success: Boolean,
    ) : FirmwareUpdateEvent {
        override val name: String
            get() = "deeper_fw_update_ends"
        override val timeKey: String
            get() = "end_time"
        override val params: Bundle
            get() {
                // super.params runs FirmwareUpdateEvent's getter, which returns a newly built
                // bundle, so adding keys here changes only this returned copy.
                val params = super.params
                // Whole milliseconds truncate the duration, so 2.5 s is sent as 2500 and 1999.9 ms
                // as 1999.
                params.putLong("duration", duration.inWholeMilliseconds)
                params.putString("result", resultText)
                return params
            }
        /**
         * The result is sent as "SUCCESS" when success is true and as "FAILED" when it is false.
         */
        private val resultText: String
            get() = if (success) "SUCCESS" else "FAILED"
    }

    /**
     * Holds the fields both firmware events share, with timeKey deciding which key the time is
     * written under.
     */
    sealed interface FirmwareUpdateEvent : AnalyticsEvent {
        val uuid: String
        val time: OffsetDateTime
        val timeKey: String
        val model: String
        val hardwareVersion: String
        val oldFirmwareVersion: String
        val newFirmwareVersion: String
        val cpuId: Int
        val macAddress: String

        /**
         * The bundle holds UUID, the formatted time, model, hw, old_fw, new_fw, cpu_id as an Int
         * and MAC, and the formatter is built again on every read.
         */
        override val params: Bundle
            get() {
                // Time goes under timeKey as ISO local date-time plus a +HHMM offset, with zero
                // offset written +0000. Any fraction of a second is removed, so
                // …T10:15:30.123+0200 becomes …T10:15:30+0200.
                val params = bundleOf(
                    "UUID" to uuid,
                    timeKey to time.format(
                        DateTimeFormatterBuilder()
                            .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                            .appendOffset("+HHMM", "+0000")
                            .toFormatter(),
                    )
                        .replace(Regex("\\.\\d+"), ""),
                    "model" to model,
                    "hw" to hardwareVersion,
                    "old_fw" to oldFirmwareVersion,
                    "new_fw" to newFirmwareVersion,
                    "cpu_id" to cpuId,
                    "MAC" to macAddress,
                )
                return params
            }
    }

    /**
     * Sends user_id as a Long along with the free-months flag.
     */
    data class PremiumMenuClicked(
        val userId: Long,
        val freeMonthsAvailable: Boolean,
    ) : AnalyticsEvent {
        override val name: String
            get() = "premium_menu_click"
        override val params: Bundle
            get() = bundleOf(
                "user_id" to userId,
                "free_months_available" to freeMonthsAvailable,
            )
    }

    /**
     * Sends the switch state under the key "on".
     */
    data class DistanceToSonarToggle(val enabled: Boolean) : AnalyticsEvent {
        override val name: String
            get() = "distance_measurement_switch_toggle"
        override val params: Bundle
            get() = bundleOf("on" to enabled)
    }

    /**
     * Shares its event name with StartBasic, so only "mode" = "raw" tells the two apart.
     */
    data object StartRaw : AnalyticsEvent {
        override val name: String
            get() = "start_sonar_display_change"
        override val params: Bundle
            get() = bundleOf("mode" to "raw")
    }
    /**
     * Same event name as StartRaw, told apart by "mode" = "basic".
     */
    data object StartBasic : AnalyticsEvent {
        override val name: String
            get() = "start_sonar_display_change"
        override val params: Bundle
            get() = bundleOf("mode" to "basic")
    }
}
