package app.quadadex

/**
 * Where a bait boat mission stands. It is stored as its toString text in lower case, and
 * fromString reads that back; a missing or unknown text gives None.
 */
enum class MissionStatus {
    None,
    Completed,
    Cancelled;

    companion object {
        fun fromString(value: String?): MissionStatus =
            entries.firstOrNull { it.toString().lowercase() == value?.lowercase() } ?: None
    }
}
