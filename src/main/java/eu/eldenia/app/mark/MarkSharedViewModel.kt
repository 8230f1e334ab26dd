package eu.eldenia.app.mark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.marks3.Mark

/**
 * The marks screen's state shared by its fragments (one per activity): the mark that an edit
 * screen hands to the next screen. A review screen starts from the stored mark, so opening one
 * forgets the mark carried so far.
 */
class MarkSharedViewModel : ViewModel() {
    private val selectedMark = MutableLiveData<Mark?>()

    val mark: LiveData<Mark?> = selectedMark

    fun setMark(mark: Mark) {
        selectedMark.value = mark
    }

    fun selectMark(mark: Mark) = setMark(mark)

    fun onReviewOpened() {
        selectedMark.value = null
    }

    fun onScreenCreated() = onReviewOpened()
}
