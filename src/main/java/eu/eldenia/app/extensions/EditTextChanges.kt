package eu.eldenia.app.extensions

import android.widget.EditText
import kotlinx.coroutines.flow.Flow
import ui.extensions.textChangesFlow

/** Each edit of the field's text, as it happens. */
fun EditText.textChanges(): Flow<String> = textChangesFlow(debounce = 0)

fun EditText.changes(): Flow<String> = textChanges()
