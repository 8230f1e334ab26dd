/*
 * Holds a URL, user name and password together as one immutable value.
 */
package deeper.persistence.couchbase.entity

data class CouchbaseUser(
    val url: String,
    val user: String,
    val password: String
)
