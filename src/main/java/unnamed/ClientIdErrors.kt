/*
 * Reads the ClientIdInfo carried by a ClientIdError.Conflict and reports whether one exists and
 * has an active feature; other errors or payloads give null, hence false.
 */
package unnamed

import app.clientid.ClientIdInfo
import app.clientid.hasActiveFeature
import eu.eldenia.core.clientId.error.ClientIdError

internal fun Throwable.toClientIdInfo(): ClientIdInfo? {
    return if (this is ClientIdError.Conflict && data != null && data is ClientIdInfo) {
        data as ClientIdInfo
    } else {
        null
    }
}

internal fun Throwable.isClientIdInfoValid(): Boolean {
    val clientIdInfo = toClientIdInfo()

    return clientIdInfo != null && clientIdInfo.hasActiveFeature()
}
