/*
 * Models the default network's state as either Available, which carries the platform's capability
 * snapshot, or NotAvailable. Available works out its validated and metered flags once, at
 * construction, from those capabilities. Equality for Available depends only on that snapshot.
 */
package maintenance

import android.net.NetworkCapabilities

sealed class NetworkAvailability(val validated: Boolean, val metered: Boolean) {

    /** True for an Available network, whatever its capabilities; callers read it both ways. */
    val isAvailable: Boolean
        /**
         * The property getter and the isAvailable() function would both compile to isAvailable()
         * on the JVM; the JvmName on the getter keeps the two signatures apart.
         */
        @JvmName("isAvailableValue") get() = this is Available

    fun isAvailable(): Boolean = isAvailable

    class Available(val capabilities: NetworkCapabilities)
        : NetworkAvailability(
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        ) {
        /**
         * Two Available values are equal when their capabilities are equal. A StateFlow skips a
         * new value that equals its current one, so a repeated identical snapshot is not emitted
         * again.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Available) return false

            if (capabilities != other.capabilities) return false

            return true
        }

        override fun hashCode(): Int {
            return capabilities.hashCode()
        }

        override fun toString(): String {
            return "Available(capabilities=$capabilities)"
        }
    }

    /**
     * NotAvailable reports neither validated nor metered.
     */
    data object NotAvailable : NetworkAvailability(false, false)
}
