package app.settings

/**
 * Properties that onboarding scripts and packages keep: a cache for the session and a store that
 * outlives it.
 */
interface PropertiesRepository {
    fun getValue(key: String): String?

    fun setCached(key: String, value: String?)

    fun getStored(key: String): String?

    fun setStored(key: String, value: String?)
}
