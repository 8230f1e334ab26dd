/*
 * Bundles a url with the user name and password for it.
 */
package eu.eldenia.data.couchbase.entity

data class CouchbaseUser(
    val url: String,
    val user: String,
    val password: String
)
