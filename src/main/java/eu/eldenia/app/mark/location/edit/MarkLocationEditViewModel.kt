package eu.eldenia.app.mark.location.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fragment.LiveDataHelper
import app.marks3.Mark
import com.rallevia.core.MapPos
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.modules.map.marker.MarkMarker
import eu.eldenia.map.LayerController

/**
 * The location edit of a mark: the map focused on the mark, whose icon stays in
 * the screen's middle while the user moves the map under it. Saving hands the map's focus to the
 * shared view model (MarkLocationEditFragment); cancelling or confirming closes the screen.
 */
class MarkLocationEditViewModel : LiveDataHelper() {

    val markDetailData: LiveData<MarkDetailData> = MutableLiveData()
    val closeEvent: LiveData<Unit> = createSingleLiveData()
    /** The map's layers over its base map: none of its own. */
    val layerControllers: LiveData<List<LayerController>> = MutableLiveData(emptyList())
    val marks: LiveData<List<MarkMarker>> = MutableLiveData()
    val focusLocation: LiveData<MapPos> = MutableLiveData()

    fun setMark(mark: Mark) {
        markDetailData.validate(MarkDetailData.MarkPosition.of(mark))
    }

    fun cancel() = closeEvent.validate()

    fun confirm() = closeEvent.validate()
}
