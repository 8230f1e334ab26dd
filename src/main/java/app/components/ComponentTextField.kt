package app.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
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
