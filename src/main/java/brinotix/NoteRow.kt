/*
 * Shows an editable, multi-line note field whose height limit follows screen orientation. Edits
 * and focus changes go back to the caller, who owns the text through a State of TextFieldState.
 */
package brinotix

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.components.ComponentTextField
import app.components.defaultOutlinedTextFieldColors
import app.fishing.model.TextFieldState
import logging.Logger
import ui.theme.AppDimens

@Composable
fun NoteRow(
    state: State<TextFieldState>,
    onTextChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // This runs on every recomposition, so it logs once per redraw.
    Logger.log("NoteRow() called with: state = [$state]")
    // Because this reads from LocalConfiguration, rotating the screen recomposes the field.
    // Landscape and undefined orientation both get 3 lines.
    val orientation = LocalConfiguration.current.orientation
    val modifier = Modifier.padding(horizontal = AppDimens.padding)

    // The shown text changes only after the caller writes the edit from onTextChanged back into
    // state.
    ComponentTextField(
        value = state.value,
        onValueChange = { onTextChanged.invoke(it) },
        onFocusChanged = onFocusChanged,
        modifier = modifier,
        singleLine = false,
        // Portrait leaves room for more lines of the note.
        maxLines = if (orientation == Configuration.ORIENTATION_PORTRAIT) 5 else 3,
        colors = defaultOutlinedTextFieldColors(),
    )
}
