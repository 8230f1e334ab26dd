/*
 * Shows a modal dialog for editing a scan title. The typed text and focus flag are kept in local
 * Compose state. Both values feed a derived TextFieldState that the outlined text field renders,
 * and the field's change and focus callbacks write back into that state. Cancel and outside
 * dismissal call onDismiss, while OK passes the current text to onPositiveClick and is enabled
 * only by the caller's isConfirmEnabled.
 */
package app.history.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.components.OutlinedInputTextField
import app.components.defaultOutlinedTextFieldColors
import app.fishing.model.TextFieldState
import eu.eldenia.fishdeeper.R

/**
 * Neither button closes the dialog itself, so the caller must stop showing it from onDismiss or
 * after onPositiveClick.
 */
@Composable
fun RenameScanDialog(
    currentTitle: String,
    isConfirmEnabled: Boolean,
    onDismiss: () -> Unit,
    onPositiveClick: (String) -> Unit,
) {
    // This is seeded once from currentTitle. Because remember has no key, a new currentTitle
    // passed while the dialog stays composed does not replace the edited text.
    var titleValue by remember { mutableStateOf(currentTitle) }
    var setFocus by remember { mutableStateOf(false) }
    val label = stringResource(R.string.marks_title_placeTitle)

    // derivedStateOf tracks titleValue and setFocus, so each keystroke or focus change yields a
    // new TextFieldState without rebuilding it on unrelated recompositions.
    val textFieldState by remember {
        derivedStateOf {
            TextFieldState(
                text = titleValue,
                label = label,
                setFocus = setFocus,
            )
        }
    }

    // Back presses and taps outside the dialog go to the same callback as Cancel.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                OutlinedInputTextField(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 12.dp,
                        end = 24.dp,
                    ),
                    singleLine = true,
                    maxLines = 1,
                    state = textFieldState,
                    colors = defaultOutlinedTextFieldColors(
                        focusedLabelColor = MaterialTheme.colors.onSurface,
                    ),
                    onValueChange = { titleValue = it },
                    onFocusChange = { setFocus = it }
                )

                // The buttons sit at the right edge, Cancel then OK. OK sends textFieldState.text,
                // which equals titleValue: untrimmed, possibly empty, and guarded only by
                // isConfirmEnabled.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = 16.dp,
                            horizontal = 32.dp
                        ),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel button
                    TextButton(onClick = onDismiss) {
                        Text(text = stringResource(R.string.action_cancel))
                    }

                    // Confirm button
                    TextButton(
                        onClick = {
                            onPositiveClick(textFieldState.text)
                        },
                        enabled = isConfirmEnabled
                    ) {
                        Text(text = stringResource(R.string.action_ok))
                    }
                }
            }
        }
    }
}
