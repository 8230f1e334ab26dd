/*
 * Turns an EditText's edits into a Flow of its full current text, debounced so a value passes only
 * after typing pauses.
 */
package ui.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce

fun EditText.textChangesFlow(
    debounce: Long = 500,
    unit: TimeUnit = TimeUnit.MILLISECONDS
): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string.
            trySendBlocking(s?.toString().orEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    addTextChangedListener(watcher)
    // Runs when collection stops, which detaches the watcher from the view.
    awaitClose { removeTextChangedListener(watcher) }
}.debounce(unit.toMillis(debounce))
