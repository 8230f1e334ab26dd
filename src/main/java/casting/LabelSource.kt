package casting

/**
 * The texts of the lake header on the scan map.
 */
interface LabelSource {
    val primaryLabel: String
    val secondaryLabel: String
    val heading: String
    val summary: String
}
