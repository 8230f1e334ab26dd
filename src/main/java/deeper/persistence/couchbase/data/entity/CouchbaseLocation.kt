/*
 * Immutable latitude and longitude pair held as doubles, with no range checks.
 */
package deeper.persistence.couchbase.data.entity

import androidx.annotation.Keep

@Keep
data class CouchbaseLocation(val latitude: Double, val longitude: Double)
