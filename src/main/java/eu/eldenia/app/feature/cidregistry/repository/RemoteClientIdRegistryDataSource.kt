/*
 * Implements the client id registry data source on top of a remote API, running every operation on
 * the injected dispatcher and returning its outcome as a Result through runCatching. Reading info,
 * updating a reference, deleting a reference and listing references call the API. A non-successful
 * response becomes an exception carrying the status code and error body. Adding info, deleting
 * info and saving a list always return a failed Result with NOT_SUPPORTED. Private extensions map
 * response objects to domain models, parsing date strings with fixed patterns.
 */
package eu.eldenia.app.feature.cidregistry.repository

import eu.eldenia.app.feature.cidregistry.ClientIdInfo
import eu.eldenia.app.feature.cidregistry.ClientIdProvider
import eu.eldenia.app.feature.cidregistry.ClientIdRef
import eu.eldenia.app.feature.cidregistry.api.ClientIdRegistryApi
import eu.eldenia.app.feature.cidregistry.api.dto.GetClientIdInfoResponse
import eu.eldenia.app.feature.cidregistry.api.dto.ListRefResponse
import eu.eldenia.app.feature.cidregistry.api.dto.UpdateRefBody

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

class RemoteClientIdRegistryDataSource(
    private val dispatcher: CoroutineDispatcher,
    private val api: ClientIdRegistryApi,
    clientIdProvider: ClientIdProvider,
) : ClientIdRegistryDataSource(clientIdProvider) {

    /**
     * Nothing is sent, so callers only see a failed Result, never a thrown exception.
     */
    override suspend fun addInfo(info: ClientIdInfo) = withContext(dispatcher) {
        runCatching {
            throw Exception(NOT_SUPPORTED)
        }
    }

    /**
     * Registers the inherited cid and builds ClientIdInfo. The update date comes from the
     * server-time header, or from the device clock when getDate returns null. Of these methods,
     * only this one logs failures.
     */
    override suspend fun getInfo() = withContext(dispatcher) {
        runCatching {
            val response = api.register(cid)
            if (response.isSuccessful) {
                response.body()!!.toInfo(
                    response.headers().getDate(HEADER_SERVER_TIME) ?: Date()
                )
            } else {
                // The message holds the HTTP status code and any error body text.
                throw Exception("An error ${response.code()} occurred. ${response.errorBody()?.string()}")
            }
        }.onFailure { Timber.e(it, "getInfo") }
    }

    /**
     * Only the reference's name goes into the request body, sent under cid. A successful call
     * yields Unit.
     */
    override suspend fun updateRef(ref: ClientIdRef) = withContext(dispatcher) {
        runCatching {
            val body = ref.toUpdateBody()
            val response = api.update(cid, body)
            if (response.isSuccessful) {
                Unit
            } else {
                throw Exception("An error ${response.code()} occurred. ${response.errorBody()?.string()}")
            }
        }
    }

    override suspend fun deleteInfo() = withContext(dispatcher) {
        runCatching {
            throw Exception(NOT_SUPPORTED)
        }
    }

    override suspend fun deleteRef(ref: ClientIdRef) = withContext(dispatcher) {
        runCatching {
            // Deletion is addressed by ref.ref alone, without cid.
            val response = api.delete(ref.ref)
            if (response.isSuccessful) {
                Unit
            } else {
                throw Exception("An error ${response.code()} occurred. ${response.errorBody()?.string()}")
            }
        }
    }

    override suspend fun saveRefList(list: List<ClientIdRef>) = withContext(dispatcher) {
        runCatching {
            throw Exception(NOT_SUPPORTED)
        }
    }

    override suspend fun listRef() = withContext(dispatcher) {
        runCatching {
            val response = api.list()
            if (response.isSuccessful) {
                // Parsing runs inside runCatching, so one bad lastUse string fails the whole list.
                response.body()!!.map { it.toRef() }
            } else {
                throw Exception("An error ${response.code()} occurred. ${response.errorBody()?.string()}")
            }
        }
    }

    /**
     * Only the map's values become features; their keys are dropped.
     */
    private fun GetClientIdInfoResponse.toInfo(date: Date): ClientIdInfo = ClientIdInfo(
        name = name,
        features = features.values.map { it.toFeature() },
        updateDate = date,
    )

    @Suppress("SimpleDateFormat")
    private fun GetClientIdInfoResponse.Feature.toFeature(): ClientIdInfo.Feature {
        // A new formatter on each call keeps non-thread-safe SimpleDateFormat instances from being
        // shared between dispatcher threads. Date-only text parses to midnight in the default time
        // zone.
        val expirationDate = SimpleDateFormat("yyyy-MM-dd").parse(expires)
        return ClientIdInfo.Feature(
            name = name,
            creationDate = expirationDate,
            expirationDate = expirationDate,
            properties = properties,
        )
    }

    @Suppress("SimpleDateFormat")
    private fun ListRefResponse.Item.toRef(): ClientIdRef = ClientIdRef(
        ref = ref,
        name = name,
        lastUsed = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").parse(lastUse),
    )

    private fun ClientIdRef.toUpdateBody() = UpdateRefBody(name = name)

    companion object {
        private const val HEADER_SERVER_TIME = "server-time"
        private const val NOT_SUPPORTED = "This method is not supported by remote data source"
    }
}
