/*
 * Shapes one cid's info reply: an optional name and a map of keyed features, each with expiry and
 * string properties.
 */
package eu.eldenia.app.feature.cidregistry.api.dto

data class GetClientIdInfoResponse(
    val name: String?,
    val features: FeatureMap?,
) {
    class FeatureMap : HashMap<String, Feature>()
    data class Feature(
        val name: String?,
        val expireTime: String?,
        val properties: Map<String, String>?, // map<string,string>
    )
}
