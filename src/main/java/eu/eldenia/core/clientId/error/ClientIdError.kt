/*
 * Client-id failures as a sealed IOException hierarchy, so callers can match every case
 * exhaustively; feature-related cases sit under Feature.
 */
package eu.eldenia.core.clientId.error

import java.io.IOException

sealed class ClientIdError : IOException() {
    sealed class Feature : ClientIdError() {
        object NotFound : ClientIdError.Feature()
        object RequiresValidation : ClientIdError.Feature()
        object KeyNotPresent : ClientIdError.Feature()
        object Expired : ClientIdError.Feature()
    }

    object Forbidden : ClientIdError()
    object NotFound : ClientIdError()
    /**
     * The only case that carries a payload, which may be null.
     */
    data class Conflict(val data: Any? = null) : ClientIdError()
}
