package eu.eldenia.app.mark

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.marks3.Mark
import eu.eldenia.app.mark.zaldetro.edit.fishes.adapter.FishTechniqueItem
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import eu.eldenia.features.marks.domain.entity.MapMark

/**
 * The marks screen's state shared by its fragments (one per activity): the mark that an edit
 * screen hands to the next screen. A review screen starts from the stored mark, so opening one
 * forgets the mark carried so far.
 */
class MarkSharedViewModel : ViewModel() {
    private val current = MutableLiveData<Mark?>()

    val mark: LiveData<Mark?> = current

    /** The same mark, under the name the location screens read it by. */
    val selectedMark: LiveData<Mark?> = current

    fun setMark(mark: Mark) {
        current.value = mark
    }

    fun selectMark(mark: Mark) = setMark(mark)

    fun onReviewOpened() {
        current.value = null
    }

    fun onScreenCreated() = onReviewOpened()

    /** The location edit's pick: the carried mark moves there, for the edit screen under it. */
    fun updateLocation(latitude: Double, longitude: Double) {
        current.value = current.value?.copy(latitude = latitude, longitude = longitude)
    }

    /** The technique list's pick: the carried catch takes that technique. */
    fun selectFishingTechnique(item: FishTechniqueItem) {
        val mark = current.value ?: return
        val catch = mark.markData as? MapMark.ZaldeTro ?: return
        current.value = mark.copy(markData = catch.copy(technique = FishingTechnique(code = item.code)))
    }
}
