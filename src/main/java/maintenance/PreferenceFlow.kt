package maintenance

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The value stored under [keyName] (read as loadValue reads it, [defValue] when absent), then
 * each new value that is written under that key. Each collection registers its own listener and
 * unregisters it when it ends.
 */
inline fun <reified T : Any> SharedPreferences.getFlow(keyName: String, defValue: T): Flow<T> = flow {
    val state = MutableStateFlow(loadValue(keyName, defValue))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
        if (changedKey == keyName) state.value = preferences.loadValue(keyName, defValue)
    }
    registerOnSharedPreferenceChangeListener(listener)
    try { emitAll(state) } finally { unregisterOnSharedPreferenceChangeListener(listener) }
}
