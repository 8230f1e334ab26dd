package sonar.data

/**
 * One row of a scan session's compression table: its index and the uncompressed value that the
 * index stands for.
 */
data class CompressionEntry(
    val index: Int,
    val value: Int,
)
