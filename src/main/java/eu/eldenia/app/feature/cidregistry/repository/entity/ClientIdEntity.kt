/*
 * Immutable record of a named client id, its list of features and a server time value.
 */
package eu.eldenia.app.feature.cidregistry.repository.entity

data class ClientIdEntity(
    val name: String,
    val features: List<FeatureEntity>,
    val serverTime: Long
) {

    /**
     * Nested entry for one feature, with two time values and string-keyed properties.
     */
    data class FeatureEntity(
        val name: String,
        val expires: Long,
        val validTill: Long,
        val properties: Map<String, String>
    )
}
