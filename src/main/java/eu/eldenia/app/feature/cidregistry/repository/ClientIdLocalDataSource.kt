package eu.eldenia.app.feature.cidregistry.repository

import app.clientid.ClientIdInfo
import eu.eldenia.app.feature.cidregistry.ClientIdRef

/**
 * Reads return a Result of a nullable value, so a successful read can still carry no data.
 */
internal interface ClientIdLocalDataSource {
    suspend fun saveClientIdInfo(cid: String, data: ClientIdInfo): Result<Unit>
    suspend fun getClientIdInfo(cid: String): Result<ClientIdInfo?>
    suspend fun deleteClientIdInfo(cid: String): Result<Unit>

    suspend fun saveClientIdReferenceList(list: List<ClientIdRef>): Result<Unit>
    suspend fun getClientIdReferenceList(): Result<List<ClientIdRef>?>
    suspend fun deleteClientIdReference(reference: ClientIdRef): Result<Unit>
    suspend fun clearMetaData(): Result<Unit>

    /**
     * This flag is synchronous and not wrapped in Result, unlike the calls above.
     */
    fun setDeviceLimitHasBeenReached(hasBeenReached: Boolean)
    fun getDeviceLimitHasBeenReached(): Boolean
}
