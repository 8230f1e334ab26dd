/*
 * Declares the server calls: fetch info for a cid, list references, delete one reference, each
 * returning a Result.
 */
package eu.eldenia.app.feature.cidregistry.repository

import app.clientid.ClientIdInfo
import eu.eldenia.app.feature.cidregistry.ClientIdRef

/**
 * @exception ClientIdError.Conflict For get ClientId info
 */
internal interface ClientIdRemoteDataSource {
    suspend fun getClientIdInfo(cid: String): Result<ClientIdInfo>
    suspend fun getClientIdReferenceList(): Result<List<ClientIdRef>>
    suspend fun deleteClientIdReference(reference: ClientIdRef): Result<Unit>
}
