/*
 * Plain data pairing a client id name with its dated, property-bearing features and the server's
 * time.
 */
package eu.eldenia.app.feature.cidregistry

import java.util.Date

data class ClientIdInfo(
    val name: String,
    val features: List<Feature>,
    val serverTime: Date,
) {
    /**
     * The private constructor allows only subtypes nested here, so each feature name is a fixed
     * object.
     */
    abstract class FeatureName private constructor(val value: String) {
        object GlobalBathymetry : FeatureName("global-bathymetry")
    }

    data class Feature(
        val name: String,
        val expires: Date,
        val validTill: Date,
        val properties: Map<String, String>
    )
}
