/*
 * Holds a client id's name, its features and a server time; each feature judges expiry and
 * usability against the device clock, not against serverTime.
 */
package app.clientid

import java.util.Date

data class ClientIdInfo(
    val name: String,
    val features: List<Feature>,
    val serverTime: Date,
) {
    sealed class SpecialClientId(val name: String) {
        object GlobalBathymetryClientId : SpecialClientId("global-bathymetry")
    }

    data class Feature(
        val name: String,
        val expireTime: Date,
        val validTill: Date,
        val properties: Map<String, Any>,
    ) {
        val isUnexpired get() = System.currentTimeMillis() < expireTime.time
        /**
         * Usable needs both a future validTill and at least one property; expireTime plays no part
         * here.
         */
        val isUsable get() = System.currentTimeMillis() < validTill.time && properties.isNotEmpty()
    }

    companion object {
        /**
         * Data-class equality means isEmptyInfo also matches any other info with this name, no
         * features and Date(0).
         */
        val EMPTY = ClientIdInfo("no-cid", listOf(), Date(0))
    }
}
