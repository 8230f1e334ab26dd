/*
 * Declares on-device storage for ClientIdInfo keyed by cid, for the list of ClientIdRef entries,
 * and for a device-limit flag. Every suspending operation reports failure through Result instead
 * of throwing.
 */
package eu.eldenia.app.feature.cidregistry.repository

import app.clientid.ClientIdInfo
import eu.eldenia.app.feature.cidregistry.ClientIdRef

/**
 * A read of a key that was never saved fails.
 */
internal interface ClientIdLocalDataSource {
    suspend fun saveClientIdInfo(cid: String, data: ClientIdInfo): Result<Unit>
    suspend fun getClientIdInfo(cid: String): Result<ClientIdInfo>
    suspend fun deleteClientIdInfo(cid: String): Result<Unit>

    suspend fun saveClientIdReferenceList(list: List<ClientIdRef>): Result<Unit>
    suspend fun getClientIdReferenceList(): Result<List<ClientIdRef>>
    suspend fun deleteClientIdReference(reference: ClientIdRef): Result<Unit>
    suspend fun clearMetaData(): Result<Unit>

    /**
     * Unlike the other members, this flag is a plain property read and written without suspending
     * or Result.
     */
    var deviceLimitHasBeenReached: Boolean
}
