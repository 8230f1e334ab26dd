package eu.eldenia.app.mark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.marks3.Mark
import kotlinx.coroutines.launch
import marks.MarksRepository

/**
 * Loads the stored mark [markId] for a screen of the marks screen (a review or an edit) and hands
 * it to [show]; with no id, or when the store can't give the mark, [close] is called instead, told
 * whether the store failed.
 */
internal fun ViewModel.loadStoredMark(
    marksRepository: MarksRepository,
    markId: String?,
    close: (storeFailed: Boolean) -> Unit,
    show: suspend (Mark) -> Unit,
) {
    if (markId == null) return close(false)
    viewModelScope.launch { marksRepository.getMark(markId).fold({ close(true) }, { show(it) }) }
}
