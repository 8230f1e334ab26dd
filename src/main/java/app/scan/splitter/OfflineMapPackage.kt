/*
 * Describes one offline map package by its id, name, size and progress value.
 */
package app.scan.splitter

data class OfflineMapPackage(
    val id: String,
    val name: String,
    val size: Long,
    val progress: Float,
)
