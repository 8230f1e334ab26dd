package app.settings

/**
 * The onboarding packages' settings kept on the server: fetch brings them in (for one key, or all
 * of them for null), push sends the one under the given key.
 */
interface ModelSettings {
    fun fetch(key: String?)

    fun push(key: String)
}
