/*
 * Saves and loads the Couchbase user through the local store and fetches a fresh one from the
 * remote API. syncUser only returns what it fetched and does not store it.
 */
package app.sync2

import app.store.ApiResult
import app.store.CouchbaseUserStore
import logging.Logger
import deeper.persistence.couchbase.data.entity.CouchbaseUser
import eu.eldenia.app.api.makara.MakaraApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * Couchbase user repository implementation which keeps the user in local storage and fetches it from the api
 */
internal class CouchbaseUserManagerImpl(
        private val couchbasePreferences: CouchbaseUserStore,
        private val makaraApi: MakaraApi
) : UserRepository {

    override fun getUser(): CouchbaseUser? {
        return couchbasePreferences.loadUser()
    }

    override fun setUser(couchbaseUser: CouchbaseUser) {
        couchbasePreferences.saveUser(couchbaseUser)
    }

    override suspend fun syncUser(): ApiResult<CouchbaseUser>? {
        return try {
            val response = makaraApi.getCouchbaseUser()
            // A successful response must carry a body; a null body throws, is logged and yields
            // null.
            if (response.isSuccessful) {
                ApiResult.Success(response.body()!!)
            } else {
                ApiResult.HttpFailure(response.code())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e)
            null
        }
    }
}
