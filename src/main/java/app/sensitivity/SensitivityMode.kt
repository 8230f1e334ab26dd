package app.sensitivity

/** Which depth range a [SensitivityProfile] covers: the default range, or shallow water. */
enum class SensitivityMode {
    Default,
    Shallow,
}
