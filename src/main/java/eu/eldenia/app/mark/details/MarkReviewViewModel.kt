/*
 * Backs the review of a place mark. loadMark fetches the stored mark through loadStoredMark, and
 * on success showMark keeps it and publishes its details and photo sources, followed by the
 * signals that refresh the gallery and hide the walking distance. The click handlers then read the
 * kept mark and publish its id, or the gallery details, for the screen to act on. Every handler
 * does nothing until a mark has been loaded.
 */
package eu.eldenia.app.mark.details

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.files.FileInfo
import app.fragment.LiveDataHelper
import app.marks3.Mark
import eu.eldenia.app.mark.GalleryDetails
import eu.eldenia.app.mark.MarkDetailData
import eu.eldenia.app.mark.formatCoordinates
import eu.eldenia.app.mark.loadStoredMark
import eu.eldenia.app.mark.gallery.GalleryPhotoItem
import eu.eldenia.app.mark.gallery.MarkGalleryItem
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.fishdeeper.R
import marks.MarksRepository

/**
 * The review of a place mark: loads the stored mark, shows its details and photos, and opens the
 * gallery, the edit screen or the mark's location. A mark that can't be loaded closes the review.
 */
class MarkReviewViewModel(
    private val context: Context,
    private val marksRepository: MarksRepository,
    private val photoSource: (FileInfo) -> String,
) : LiveDataHelper() {

    /**
     * Always a PlaceDetails, even for a mark whose data is not a place type.
     */
    val markDetails: LiveData<MarkDetailData.PlaceDetails> = MutableLiveData()
    val photoItems: LiveData<List<GalleryPhotoItem>> = MutableLiveData()
    val galleryUpdated: LiveData<Unit> = createSingleLiveData()
    val openGallery: LiveData<GalleryDetails> = createSingleLiveData()
    val message: LiveData<String> = createSingleLiveData()
    val openMarkEdit: LiveData<String> = createSingleLiveData()
    val walkingDistance: LiveData<String> = MutableLiveData()
    val hideWalkingDistance: LiveData<Unit> = createSingleLiveData()
    val openReviewLocation: LiveData<String> = createSingleLiveData()
    val closeReview: LiveData<Unit> = createSingleLiveData()

    /**
     * Null until showMark runs; the click handlers check it, so taps before loading are ignored.
     */
    private var mark: Mark? = null

    /**
     * With no id only closeReview is published. On a store failure the unknown-error message is
     * published first, then the close.
     */
    fun loadMark(markId: String?) = loadStoredMark(marksRepository, markId, { storeFailed ->
        if (storeFailed) message.validate(context.getString(R.string.toast_unknown_error))
        closeReview.validate()
    }, ::showMark)

    private fun showMark(mark: Mark) {
        this.mark = mark
        // markData decides the default name, the icon and the type. A markData that is not a
        // PlaceType, such as a catch, gets the "others" name, the ic_marks_place icon and type
        // Place. A blank title such as "  " with FishingSpot shows the fish_place string.
        val type = mark.markData
        markDetails.validate(
            MarkDetailData.PlaceDetails(
                name = mark.title?.takeIf { it.isNotBlank() } ?: context.getString(placeNameRes(type)),
                iconRes = placeIconRes(type),
                placeName = mark.geocodedLocation,
                note = mark.markDescription,
                coordinates = formatCoordinates(mark.latitude, mark.longitude),
                type = type as? MapMark.PlaceType ?: MapMark.PlaceType.Place,
            ),
        )
        // Each photo's shown source comes from photoSource, in the mark's stored photo order.
        photoItems.validate(mark.markPhotos.map { GalleryPhotoItem(photoSource(it)) })
        // Published after photoItems, so the gallery refresh sees the new list.
        galleryUpdated.validate()
        // No phone position is known to this screen, so no walking distance is shown.
        hideWalkingDistance.validate()
    }

    fun onEditClicked() {
        mark?.let { openMarkEdit.validate(it.id) }
    }

    /** The 3D view shows the mark where it lies, as the map does. */
    fun onShow3DClicked() = onMapClicked()

    fun onMapClicked() {
        mark?.let { openReviewLocation.validate(it.id) }
    }

    /**
     * A tap on any gallery item that is not a Photo opens the mark's location instead.
     */
    fun onPhotoSelected(item: MarkGalleryItem) {
        val mark = mark ?: return
        if (item !is MarkGalleryItem.Photo) {
            onMapClicked()
            return
        }
        // Without published details there is no name for the gallery, so nothing opens. The
        // gallery gets the name, the mark's time, the tapped item's index and every photo source.
        val details = markDetails.value ?: return
        openGallery.validate(
            GalleryDetails(details.name, mark.userDefinedTime, item.index, photoItems.value.orEmpty().map { it.source }),
        )
    }

    /**
     * PlaceType.Place has no branch of its own here, so a Place mark without a title is named with
     * the "others" string.
     */
    private fun placeNameRes(type: MapMark) = when (type) {
        MapMark.PlaceType.FishingSpot -> R.string.fish_place
        MapMark.PlaceType.Warning -> R.string.warning
        MapMark.PlaceType.Dock -> R.string.dock
        MapMark.PlaceType.Camping -> R.string.camp
        MapMark.PlaceType.Parking -> R.string.parking_place
        MapMark.PlaceType.Shop -> R.string.shops
        else -> R.string.others
    }

    private fun placeIconRes(type: MapMark) = when (type) {
        MapMark.PlaceType.Place -> R.drawable.place
        MapMark.PlaceType.FishingSpot -> R.drawable.fishing_spot
        MapMark.PlaceType.Warning -> R.drawable.warning
        MapMark.PlaceType.Dock -> R.drawable.dock
        MapMark.PlaceType.Camping -> R.drawable.camping
        MapMark.PlaceType.Parking -> R.drawable.parking
        MapMark.PlaceType.Shop -> R.drawable.shop
        else -> R.drawable.ic_marks_place
    }
}
