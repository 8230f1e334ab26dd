/*
 * Closed set of package formats, each holding its string value.
 */
package eu.eldenia.app.feature.triton.packages

sealed class PackageFormat(val value: String) {
    object Raster : PackageFormat("png")
    object Vector : PackageFormat("vector")
}
