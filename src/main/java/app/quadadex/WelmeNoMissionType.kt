package app.quadadex

/**
 * The kind of a bait boat mission as it is stored; code is the stored text (the name in lower
 * case), and an unknown or missing code reads back as Unknown.
 */
enum class WelmeNoMissionType {
    None,
    Unknown,
    Route,
    ScanArea,
    GoToSpot;

    val code: String get() = name.lowercase()

    companion object {
        fun fromCode(code: String?): WelmeNoMissionType = entries.firstOrNull { it.code == code } ?: Unknown
    }
}
