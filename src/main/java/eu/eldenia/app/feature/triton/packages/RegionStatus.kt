package eu.eldenia.app.feature.triton.packages

/**
 * Triton region package status.
 */
sealed class RegionStatus(val value: Int) {
    /** Package status unavailable */
    data object None : RegionStatus(-1)

    /** Package is available for download but not yet downloaded */
    data object Available : RegionStatus(0)

    /** Package is queued for download and waiting for start */
    data object Waiting : RegionStatus(1)

    /** Package is currently downloading */
    data class Downloading(val progress: Float = 0f) : RegionStatus(2)

    /** Package has an update available */
    data object Updatable : RegionStatus(3)

    /** Package is downloaded */
    data object Downloaded : RegionStatus(4)

    companion object {
        // Updatable is not resolved from a raw value
        @JvmStatic
        fun fromValue(value: Int): RegionStatus? = when (value) {
            -1 -> None
            0 -> Available
            1 -> Waiting
            // A raw value carries no progress, so this always starts at 0f; match with `is`, since
            // Downloading instances with different progress are not equal.
            2 -> Downloading()
            // Value 3 and any unlisted value return null, which callers must handle.
            4 -> Downloaded
            else -> null
        }
    }
}
