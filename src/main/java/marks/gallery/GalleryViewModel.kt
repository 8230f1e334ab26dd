/*
 * Turns GalleryDetails into toolbar data. loadDetails strictly parses the timestamp, joins the
 * formatted date and time with a space, and publishes the result with the title through data. If
 * parsing or formatting fails, the exception is logged and nothing is published, so any earlier
 * value stays in place. clearEvents fires the single-event stream exposed as events.
 */
package marks.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.location2.DateFormatter2 as DateFormatter
import app.location2.DateFormatBase.ParsingFormat as DateUtils
import eu.eldenia.features.marks.presentation.GalleryDetails
import logging.Logger

internal class GalleryViewModel(
    private val dateAndTimeFormatter: DateFormatter,
    private val isoUtils: DateUtils
) : ViewModel() {

    private val mutableData = MutableLiveData<GalleryToolbarData>()
    val data: LiveData<GalleryToolbarData> = mutableData

    private val liveEvent = SingleLiveEvent()
    val events: LiveData<*> = liveEvent

    fun loadDetails(galleryDetails: GalleryDetails) {
        try {
            val date = isoUtils.parseStrict(galleryDetails.timestamp)

            val toolbarData = GalleryToolbarData(
                title = galleryDetails.title,
                dateTime = "${dateAndTimeFormatter.formatDate(date)} " +
                    dateAndTimeFormatter.formatTime(date)
            )

            mutableData.value = toolbarData
        } catch (exception: Exception) {
            Logger.e(exception)
        }
    }

    fun clearEvents() {
        liveEvent.call()
    }
}
