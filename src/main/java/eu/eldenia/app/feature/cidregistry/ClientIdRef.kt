/*
 * A named client reference with its last-use time; two instances with the same ref are equal even
 * when name or lastUse differ.
 */
package eu.eldenia.app.feature.cidregistry

import java.util.Date

data class ClientIdRef(
    val ref: String,
    val name: String,
    val lastUse: Date,
) {

    // Identity is defined by the reference alone
    override fun equals(other: Any?): Boolean {
        return other is ClientIdRef && ref == other.ref
    }

    override fun hashCode(): Int {
        return ref.hashCode()
    }
}
