/*
 * Produces lowercase UUID strings: a random one for an empty seed, otherwise one derived
 * deterministically from the seed's UTF-8 bytes.
 */
package app.device4

import java.util.Locale
import java.util.UUID

class UuidIdProvider : IdProvider {
    override fun get(seed: String): String {
        val uuid = if (seed.isEmpty()) {
            UUID.randomUUID()
        } else {
            UUID.nameUUIDFromBytes(seed.toByteArray(Charsets.UTF_8))
        }
        return uuid.toString().lowercase(Locale.ROOT)
    }
}
