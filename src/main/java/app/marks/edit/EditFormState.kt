package app.marks.edit

import androidx.compose.runtime.State
import app.fishing.model.TextFieldState
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState

/** The place edit's fields as MarkEditViewModel fills them and MapPlaceEditScreen shows them. */
interface EditFormState {
    val type: State<List<PlaceType>>
    val title: State<TextFieldState>
    val photos: State<MarkPhotosState>
    val note: State<TextFieldState>
    val location: State<TextFieldState>
    val date: State<TextFieldState>
    val time: State<TextFieldState>
}
