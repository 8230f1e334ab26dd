/*
 * Carries a SonarFrequency as a DeviceConnection.ConnectResult. equals and hashCode use only the
 * frequency, so two events with equal frequencies are interchangeable in sets and maps.
 */
package app.device5

class FrequencyChangedEvent(val frequency: SonarFrequency) : DeviceConnection.ConnectResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrequencyChangedEvent) return false

        if (frequency != other.frequency) return false

        return true
    }

    override fun hashCode(): Int {
        return frequency.hashCode()
    }

    override fun toString(): String {
        return "FrequencyChanged(frequency=$frequency)"
    }
}
