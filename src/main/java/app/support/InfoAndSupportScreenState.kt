/*
 * Holds the screen's display values, all defaulted.
 */
package app.support

internal data class InfoAndSupportScreenState(
    val isDeveloperModeEnabled: Boolean = false,
    val applicationVersion: String = "v1.39.0.7553",
    val firmwareVersion: String? = null,
    val isDeveloperDialogVisible: Boolean = false
) {
    /**
     * Joins with ", ", e.g. "v1.39.0.7553, 00.64".
     */
    val versionSummary get() = listOf(applicationVersion, firmwareVersion).joinToString()
}
