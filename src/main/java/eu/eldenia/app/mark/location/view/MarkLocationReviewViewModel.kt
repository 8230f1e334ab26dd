package eu.eldenia.app.mark.location.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.fragment.LiveDataHelper
import com.rallevia.core.MapPos
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.modules.map.marker.MarkMarker
import eu.eldenia.map.LayerController
import kotlinx.coroutines.launch
import marks.MarksRepository

/**
 * The location review of a stored mark: the map focused on it, the mark the active one. A mark
 * that is not stored, like going back or done, closes the screen.
 */
class MarkLocationReviewViewModel(private val marksRepository: MarksRepository) : LiveDataHelper() {

    val markDetailData: LiveData<MarkDetailData> = MutableLiveData()
    val closeEvent: LiveData<Unit> = createSingleLiveData()

    /** The map's layers over its base map: none of its own. */
    val layerControllers: LiveData<List<LayerController>> = MutableLiveData(emptyList())
    val marks: LiveData<List<MarkMarker>> = MutableLiveData()
    val selectedMark: LiveData<String> = MutableLiveData()
    val focusLocation: LiveData<MapPos> = MutableLiveData()

    fun loadMark(markId: String?) {
        if (markId == null) return close()
        viewModelScope.launch {
            val mark = marksRepository.getMark(markId).getOrNull() ?: return@launch close()
            markDetailData.validate(MarkDetailData.MarkPosition.of(mark))
            selectedMark.validate(mark.id)
        }
    }

    fun close() = closeEvent.validate()

    fun done() = close()
}
