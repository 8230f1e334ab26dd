/*
 * Wraps the ClientIdInfo as fetched, and the class adds no fields of its own.
 */
package app.event2

import app.clientid.ClientIdInfo

data class OnClientIdInfoFetched(val clientIdInfo: ClientIdInfo)
