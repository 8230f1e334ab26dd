/*
 * Splits properties between two key value stores. setCached and getValue use only the cache, and
 * getStored and setStored use only storage, so values are never copied between them.
 */
package app.settings

import app.preferences.KeyValueStore

class PairedKeyValueStore(
    private val cache: KeyValueStore,
    private val storage: KeyValueStore
) : PropertiesRepository {
    override fun setCached(key: String, value: String?) {
        cache[key] = value
    }

    override fun getStored(key: String): String? = storage[key]

    override fun setStored(key: String, value: String?) {
        storage[key] = value
    }

    override fun getValue(key: String): String? = cache[key]
}
