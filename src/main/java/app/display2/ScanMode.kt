package app.display2

/**
 * The scan mode of a scan and of the live map. Its ordinal is what preferences store
 * (MapTypeMapper), so new modes go at the end.
 */
enum class ScanMode {
    Standard,
    Boat,
    Onshore,
    Ice,
    WelmeNo,
    DeeperWelmeNo
}
