package app.device5

/**
 * How the sonar draws its data: detailed, basic, or the ice hole view. value is what the sonar
 * is sent.
 */
enum class Visualization(val value: Int) {
    DETAILED(0),
    BASIC(1),
    ICE_HOLE(2)
}
