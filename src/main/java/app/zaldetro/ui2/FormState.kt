/*
 * Exposes each catch-form field as its own Compose State, so a composable that reads one field
 * recomposes when that field changes. Text fields use TextFieldState, the two pickers use
 * IconTextState, and each picker is followed by a Boolean flag and a custom-name text field.
 */
package app.zaldetro.ui2

import androidx.compose.runtime.State
import app.fishing.model.TextFieldState
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState

/** The catch form's fields as the screen reads them (ZaldeTroEditViewModel.states). */
interface FormState {
    val fish: State<TextFieldState>
    val length: State<TextFieldState>
    val weight: State<TextFieldState>
    val photos: State<MarkPhotosState>
    val note: State<TextFieldState>
    val bait: State<IconTextState>
    val otherBait: State<Boolean>
    val baitCustomName: State<TextFieldState>
    val technique: State<IconTextState>
    val otherTechnique: State<Boolean>
    val techniqueCustomName: State<TextFieldState>
    val temperature: State<TextFieldState>
    val location: State<TextFieldState>
    val date: State<TextFieldState>
    val time: State<TextFieldState>
}
