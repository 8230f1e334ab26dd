/*
 * Holds a URL, user and password as an immutable data class.
 */
package deeper.persistence.couchbase.data.entity

import androidx.annotation.Keep

@Keep
data class CouchbaseUser(
    val url: String,
    val user: String,
    val password: String,
)
