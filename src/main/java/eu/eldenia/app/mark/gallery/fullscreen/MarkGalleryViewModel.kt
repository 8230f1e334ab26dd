package eu.eldenia.app.mark.gallery.fullscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fragment.LiveDataHelper
import app.location2.DateFormatBase
import app.location2.DateFormatter2
import eu.eldenia.app.mark.GalleryDetails
import logging.Logger
import marks.gallery.GalleryToolbarData

/**
 * The full-screen gallery of a mark's photos: its toolbar shows the mark's title and the date and
 * time of the mark; a tap on a photo shows or hides the toolbar.
 */
class MarkGalleryViewModel(
    private val dateAndTimeFormatter: DateFormatter2,
    private val isoUtils: DateFormatBase.ParsingFormat,
) : LiveDataHelper() {

    internal val toolbarData: LiveData<GalleryToolbarData> = MutableLiveData()
    val toggleToolbarEvent: LiveData<Unit> = createSingleLiveData()

    /** No details, or a time that can't be read, leaves the toolbar empty. */
    fun setGalleryDetails(details: GalleryDetails?) {
        details ?: return
        try {
            val date = isoUtils.parseStrict(details.timestamp)
            toolbarData.validate(
                GalleryToolbarData(details.title, "${dateAndTimeFormatter.formatDate(date)} ${dateAndTimeFormatter.formatTime(date)}"),
            )
        } catch (exception: Exception) {
            Logger.e(exception)
        }
    }

    fun onPhotoClicked() = toggleToolbarEvent.validate()
}
