/*
 * Loads a stored mark and shows it only when its markData is a MapMark.ZaldeTro. loadStoredMark
 * gets a close callback and a callback for the loaded mark; every other outcome signals
 * closeScreenEvent. showMark keeps the mark and fills the details, the photo sources and
 * photosUpdated. The edit, location and gallery actions all read that kept mark, so they do
 * nothing before a catch has loaded. A gallery tap on a photo builds GalleryDetails from the shown
 * title, the mark's time, the photo's index and all photo sources.
 */
package eu.eldenia.app.mark.zaldetro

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
 * The review of a catch (zalde tro) mark: loads the stored mark, shows its length and weight,
 * bait, technique, note and photos, and opens the gallery, the edit screen or its location. A
 * mark that can't be loaded, or isn't a catch, closes the screen.
 */
class ZaldeTroReviewViewModel(
    private val context: Context,
    private val marksRepository: MarksRepository,
    private val photoSource: (FileInfo) -> String,
) : LiveDataHelper() {

    val zaldeTroDetails: LiveData<MarkDetailData.ZaldeTroDetails> = MutableLiveData()
    val markPhotoItems: LiveData<List<GalleryPhotoItem>> = MutableLiveData()
    val photosUpdated: LiveData<Unit> = createSingleLiveData()
    val galleryDetails: LiveData<GalleryDetails> = createSingleLiveData()
    val editMarkId: LiveData<String> = createSingleLiveData()
    val reviewLocationMarkId: LiveData<String> = createSingleLiveData()
    val closeScreenEvent: LiveData<Unit> = createSingleLiveData()

    /**
     * Set only in showMark, so it stays null until a catch mark has loaded.
     */
    private var mark: Mark? = null

    fun loadMark(markId: String?) = loadStoredMark(marksRepository, markId, { closeScreenEvent.validate() }) { loaded ->
        val zaldeTro = loaded.markData as? MapMark.ZaldeTro
        // A loaded mark of any other kind closes the screen, the same as a failed load.
        if (zaldeTro == null) closeScreenEvent.validate() else showMark(loaded, zaldeTro)
    }

    private fun showMark(mark: Mark, zaldeTro: MapMark.ZaldeTro) {
        this.mark = mark
        // The title falls back to the string resource when it is null or blank. The subtitle joins
        // a non-blank place and the time with ", ", so a mark with neither gets an empty subtitle.
        // Bait takes customValue, else code, else legacyBait, else empty. Technique has no legacy
        // fallback.
        zaldeTroDetails.validate(
            MarkDetailData.ZaldeTroDetails(
                title = mark.title?.takeIf { it.isNotBlank() } ?: context.getString(R.string.marks_label_save_catch),
                subtitle = listOfNotNull(mark.geocodedLocation?.takeIf { it.isNotBlank() }, mark.userDefinedTime).joinToString(", "),
                lengthAndWeight = lengthAndWeight(zaldeTro),
                note = mark.markDescription,
                bait = zaldeTro.bait.customValue.ifEmpty { zaldeTro.bait.code }.ifEmpty { zaldeTro.legacyBait.orEmpty() },
                technique = zaldeTro.technique.customValue.ifEmpty { zaldeTro.technique.code },
                coordinates = formatCoordinates(mark.latitude, mark.longitude),
            ),
        )
        // Keeps the mark's photo order. MarkGalleryItem.Photo.index counts into this list, so the
        // gallery opens at the tapped photo.
        markPhotoItems.validate(mark.markPhotos.map { GalleryPhotoItem(photoSource(it)) })
        // Signalled after the new list is set.
        photosUpdated.validate()
    }

    /** "45.5 cm, 1200 g", either part alone, or null when the catch has neither. */
    private fun lengthAndWeight(zaldeTro: MapMark.ZaldeTro): String? =
        listOfNotNull(
            zaldeTro.length?.let { "${java.math.BigDecimal.valueOf(it).stripTrailingZeros().toPlainString()} cm" },
            zaldeTro.weight?.let { "$it g" },
        ).takeIf { it.isNotEmpty() }?.joinToString(", ")

    fun onEditClicked() {
        mark?.let { editMarkId.validate(it.id) }
    }

    fun onLocationClicked() {
        mark?.let { reviewLocationMarkId.validate(it.id) }
    }

    /**
     * The gallery's map cell opens the same location review as the location action.
     */
    fun onMapClicked() = onLocationClicked()

    fun onPhotoSelected(item: MarkGalleryItem) {
        val mark = mark ?: return
        // Any item that isn't a photo, which is the map cell, goes to the location review instead.
        if (item !is MarkGalleryItem.Photo) {
            onLocationClicked()
            return
        }
        // The title comes from the details already shown; no gallery opens before they exist.
        val title = zaldeTroDetails.value?.title ?: return
        galleryDetails.validate(
            GalleryDetails(title, mark.userDefinedTime, item.index, markPhotoItems.value.orEmpty().map { it.source }),
        )
    }
}
