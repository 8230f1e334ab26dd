/*
 * Wraps Material's OutlinedTextField around the app's TextFieldState. The state supplies the shown
 * text and, when non-empty, the label, while edits and focus changes go back to the caller through
 * callbacks. The first ComponentTextField exposes most of OutlinedTextField's options, and the
 * second is a short form that forwards to it. OutlinedInputTextField adds a read-only clickable
 * mode and a lock button that keeps its own shown-or-hidden flag across recompositions.
 */
package app.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.VisualTransformation
import app.fishing.model.TextFieldState

/**
 * An outlined text field that shows a TextFieldState: its text, and its label unless a label slot
 * is given. Edits go to onValueChange and focus changes to onFocusChanged; the state itself is
 * the caller's to update.
 */
@Composable
fun ComponentTextField(
    value: TextFieldState,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    isError: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = defaultOutlinedTextFieldColors(),
) {
    // A label slot from the caller wins. Otherwise a null or empty state label gives no label slot
    // at all: a label of "" becomes null, and only a text such as "Email" is wrapped in a Text.
    val stateLabel = value.label
    OutlinedTextField(
        value = value.text,
        onValueChange = onValueChange,
        modifier = modifier.onFocusChanged { onFocusChanged(it.isFocused) },
        enabled = enabled,
        readOnly = readOnly,
        label = label ?: stateLabel?.takeIf { it.isNotEmpty() }?.let { text -> { Text(text) } },
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        colors = colors,
    )
}

/**
 * A short form for callers needing only the text, the callbacks and the single-line choice.
 * Everything else takes the first overload's defaults, so maxLines is 1 only when singleLine is
 * true.
 */
@Composable
fun ComponentTextField(
    state: TextFieldState,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
) = ComponentTextField(
    value = state,
    onValueChange = onValueChange,
    onFocusChanged = onFocusChange,
    modifier = modifier,
    singleLine = singleLine,
)

/**
 * An outlined text field for a TextFieldState. A clickable field only reads, so a tap reaches the
 * caller's clickable modifier. With onPasswordVisibilityChange, a lock button shows or hides the
 * text that visualTransformation would hide, and reports the change.
 */
@Composable
fun OutlinedInputTextField(
    state: TextFieldState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onFocusChange: (Boolean) -> Unit = {},
    onPasswordVisibilityChange: ((Boolean) -> Unit)? = null,
    enabled: Boolean = true,
    isClickable: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    colors: TextFieldColors = defaultOutlinedTextFieldColors(),
) {
    // Whether hidden text is shown. It is held with remember, so it survives recomposition but
    // starts hidden again whenever the field re-enters the composition.
    var textShown by remember { mutableStateOf(false) }
    val stateLabel = state.label
    // isClickable makes the field read-only, so it takes no typing. While textShown is true,
    // visualTransformation is replaced by None, which shows the text in plain form. This overload
    // has no label slot, so only the state label can appear.
    OutlinedTextField(
        value = state.text,
        onValueChange = onValueChange,
        modifier = modifier.onFocusChanged { onFocusChange(it.isFocused) },
        enabled = enabled,
        readOnly = isClickable,
        label = stateLabel?.takeIf { it.isNotEmpty() }?.let { text -> { Text(text) } },
        trailingIcon = trailingIcon ?: onPasswordVisibilityChange?.let { onChange ->
            {
                // The lock button is built only when no trailingIcon is given and
                // onPasswordVisibilityChange is set. The flag flips before it is reported: a first
                // tap sets it to true and calls onChange(true), and a second tap sets it back and
                // calls onChange(false).
                IconButton(onClick = { textShown = !textShown; onChange(textShown) }) {
                    // An outlined lock shows while the text is visible, and a filled lock while it
                    // is hidden.
                    Icon(if (textShown) Icons.Outlined.Lock else Icons.Filled.Lock, contentDescription = null)
                }
            }
        },
        visualTransformation = if (textShown) VisualTransformation.None else visualTransformation,
        singleLine = singleLine,
        maxLines = maxLines,
        interactionSource = interactionSource,
        colors = colors,
    )
}
