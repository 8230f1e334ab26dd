package app.sensitivity

/**
 * How finely the bottom sketch grids the scanned depths; several sketch modes share one level.
 */
enum class SensitivityLevel {
    Default,
    Fast,
    Detailed,
}
