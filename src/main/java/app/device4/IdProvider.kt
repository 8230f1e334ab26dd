package app.device4

/**
 * Gives ids: get(seed) always gives the same id for the same non-empty seed, and a fresh one for an
 * empty seed; generateId gives a fresh one.
 */
interface IdProvider {
    operator fun get(seed: String = ""): String

    fun generateId(): String = get("")
}
