package app.sync2

import app.store.ApiResult
import deeper.persistence.couchbase.data.entity.CouchbaseUser

interface UserRepository {
    fun getUser(): CouchbaseUser?

    fun setUser(couchbaseUser: CouchbaseUser)

    /**
     * Fetches the user from the api; null when the call failed without a response.
     */
    suspend fun syncUser(): ApiResult<CouchbaseUser>?
}
