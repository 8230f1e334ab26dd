/*
 * Holds one contest category whose equality is based on only some of its fields.
 */
package app.contest

import java.util.Objects

data class ContestCategory(
    val contestId: Long,
    val name: String,
    val orderByAttribute: String,
    val countryCode: String,
    val attributeName: String,
    val attributeValue: String,
) {
    /**
     * countryCode and attributeValue are ignored, so two categories that differ only there compare
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is ContestCategory &&
                contestId == other.contestId &&
                name == other.name &&
                orderByAttribute == other.orderByAttribute &&
                attributeName == other.attributeName
    }

    override fun hashCode(): Int {
        return Objects.hash(contestId, name, orderByAttribute, attributeName)
    }
}
