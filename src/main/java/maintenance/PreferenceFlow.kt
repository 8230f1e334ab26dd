package maintenance

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * The value stored under [keyName] (read as loadValue reads it, [defValue] when absent), then
 * each new value that is written under that key. The listener is unregistered when collection
 * ends.
 */
inline fun <reified T : Any> SharedPreferences.getFlow(keyName: String, defValue: T): Flow<T> {
    val state = MutableStateFlow(loadValue(keyName, defValue))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
        if (changedKey == keyName) state.value = preferences.loadValue(keyName, defValue)
    }
    registerOnSharedPreferenceChangeListener(listener)
    return state.onCompletion { unregisterOnSharedPreferenceChangeListener(listener) }
}
