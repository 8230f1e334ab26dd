/*
 * Holds the language in memory and persists the connected model. It keeps the latest model and the
 * one before it in the key value store.
 */
package app.settings

import app.preferences.KeyValueStore

class DeviceSettings(private val storage: KeyValueStore) : ConnectionSettings, ModelSettings {
    override var language: String = "en"

    override var connectedModel: String? = null
        set(value) {
            // A non-null model outside SUPPORTED_MODELS is ignored, so the field keeps its old
            // value.
            if (value != null && value !in SUPPORTED_MODELS) return
            field = value
            // Setting null clears only the field; the stored last and previous models stay as they
            // were.
            if (field == null) return
            // For example, if last is "PRO" and "CHIRP" is set, previous becomes "PRO" and last
            // becomes "CHIRP". Setting "PRO" again when last is "PRO" leaves previous unchanged.
            if (lastConnectedModel != null && lastConnectedModel != connectedModel) {
                storage[KEY_PREVIOUS_CONNECTED_MODEL] = lastConnectedModel
            }
            storage[KEY_LAST_CONNECTED_MODEL] = connectedModel
        }

    override val lastConnectedModel: String?
        get() = storage[KEY_LAST_CONNECTED_MODEL]


    override val previousModel: String?
        get() = storage[KEY_PREVIOUS_CONNECTED_MODEL]


    companion object {
        private val SUPPORTED_MODELS = listOf(
            "3.0",
            "PRO",
            "PRO+",
            "START",

            "CHIRP",
            "CHIRP+",
            "CHIRP2",
            "CHIRP2+",
            "CHIRP+2",
            "PRO+2"
        )

        private const val KEY_LAST_CONNECTED_MODEL = "extra_read_only_prop_last_connected_model"
        private const val KEY_PREVIOUS_CONNECTED_MODEL = "extra_read_only_prop_prev_connected_model"
    }
}
