/*
 * Closed set of map layers, each with the string value used in package file names.
 */
package eu.eldenia.app.feature.triton.packages

sealed class PackageLayer(val value: String) {
    object Water : PackageLayer("water")
    object ShadingHardness : PackageLayer("shading-hardness")
    object ShadingDepth : PackageLayer("shading-depth")
    object Hardness : PackageLayer("hardness")
    object Outline : PackageLayer("outline")
    object Global : PackageLayer("global")

    companion object {
        @JvmStatic
        fun fromValue(value: String): PackageLayer? {
            return when (value) {
                Water.value -> Water
                ShadingHardness.value -> ShadingHardness
                ShadingDepth.value -> ShadingDepth
                Hardness.value -> Hardness
                Outline.value -> Outline
                Global.value -> Global
                else -> null
            }
        }
    }
}
