package app.quadadex

/**
 * The bait boat's alarm: none, a weak signal, stuck, or a low boat or controller battery.
 */
enum class EmergencyType {
    None,
    WeakSignal,
    Stuck,
    LowBoatBattery,
    LowControllerBattery
}
