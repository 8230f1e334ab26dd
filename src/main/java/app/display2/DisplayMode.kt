package app.display2

/**
 * How ice fishing shows the sonar: as a flasher dial or as the map. Settings store them as 0 and 1.
 */
enum class DisplayMode(val value: Int) {
    FLASHER(0),
    MAP(1)
}
