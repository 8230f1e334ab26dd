package app.mission.events

/**
 * The sonar now scans at this frequency (its native number).
 */
data class ScanningFrequencyEvent(val frequency: Int) : ConnectionStatus.ConnectionAttempt
