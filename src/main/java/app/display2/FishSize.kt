package app.display2

/**
 * The size of a fish the sonar found, from its type 1 (small) to 3 (large). As a setting it is
 * the smallest fish that is shown or that sounds the alarm.
 */
enum class FishSize(val value: Int) {
    SMALL(1),
    MEDIUM(2),
    LARGE(3);

    companion object {
        @JvmStatic
        fun fromSize(size: Int): FishSize = when {
            size >= 3 -> LARGE
            size == 2 -> MEDIUM
            else -> SMALL
        }
    }
}
