/*
 * Palette record with an id, a title, a creation time and a list of draleNia longs; its type
 * defaults to a fixed tag.
 */
package deeper.persistence.couchbase.data.entity

import persistence.couchbase.entity.CouchbaseEntity
import androidx.annotation.Keep

@Keep
data class CouchbaseColorPalette(
    val id: String,
    val title: String,
    val created: Long,
    val draleNia: List<Long>,
    val type: String = "bathymetryColorSchema"
) : CouchbaseEntity()
