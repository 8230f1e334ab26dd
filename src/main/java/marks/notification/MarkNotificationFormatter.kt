/*
 * Builds the AlertItem.Mark shown for a map mark notification. createNotification first loads the
 * Uri of the mark's first photo from the repository. It then picks a title from the mark type: the
 * category name for places, or a fish name with text fallbacks for ZaldeTro marks. It builds a
 * subtitle from the parsed date and the address, falling back to the address alone if parsing or
 * formatting throws. The placeholder icon follows the category and accepts any mark, including
 * null, whereas the title step rejects unsupported mark data with IllegalArgumentException.
 */
package marks.notification

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import app.fishing.model.ComponentImageBoxState
import app.fishing.res.R
import app.files2.PhotoFileManager
import app.files2.getFileUri
import app.location2.DateFormatBase
import app.location2.DateFormatter2
import eu.eldenia.features.marks.domain.entity.MapMark
import eu.eldenia.features.marks.domain.entity.MapMark.PlaceType
import logging.Logger
import model.alerts.AlertItem
import persistence.marks.MarkRemoteApi
import marks.MarksRepository
import ui.theme.AppColors
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every property is a val set in the constructor, so a result depends only on the arguments and on
 * what the injected sources return.
 */
class MarkNotificationFormatter(
    private val context: Context,
    private val marksRepository: MarksRepository,
    private val photoFileManager: PhotoFileManager,
    private val fishesDataSource: MarkRemoteApi,
    private val dateAndTimeFormatter: DateFormatter2,
    private val isoUtils: DateFormatBase.ParsingFormat
) : MarkNotificationBuilder {

    /**
     * Throws IllegalArgumentException when markData is null or neither a PlaceType nor a ZaldeTro.
     */
    override suspend fun createNotification(
        id: String,
        notificationText: String?,
        date: String,
        markData: MapMark?,
        address: String?,
        isVisible: Boolean
    ): AlertItem.Mark {
        // This runs before the title step, so unsupported markData still triggers a repository
        // lookup before the exception is thrown.
        val fileUri = loadUri(id)
        val name = getNotificationText(notificationText, markData)
        val subTitle = getSubTitle(date, address)

        // isMark is true only for PlaceType marks and false for ZaldeTro marks.
        val isPlaceType = markData is MapMark.PlaceType
        // imagePhoto tells consumers whether photoUrl holds a real Uri; with no photo,
        // fileUri.toString() below yields the text "null".
        val hasImage = fileUri != null

        val image = ComponentImageBoxState(
            photoUrl = fileUri.toString(),
            placeholderImageId = getCategoryIcon(markData),
            backgroundColor = Color(context.getColor(R.color.md_theme_color_222124)),
            shape = CircleShape,
            placeHolderTintColor = AppColors.colorCharcoal
        )

        // id is the same one used for the photo lookup, and editVisible passes isVisible through
        // unchanged.
        return AlertItem.Mark(
            id = id,
            imageState = image,
            title = name,
            subtitle = subTitle,
            isMark = isPlaceType,
            imagePhoto = hasImage,
            editVisible = isVisible
        )
    }

    /**
     * Never throws: any parsing or formatting failure is logged, and the subtitle becomes just the
     * address, or an empty string when address is null.
     */
    private fun getSubTitle(date: String, address: String?): String {
        return try {
            dateFormatter(date, address)
        }catch (e: Exception) {
            Logger.e(e)
            address.orEmpty()
        }
    }

    // Fish name in the device language, else the given text, else the generic note label
    private suspend fun getFishLabel(
        content: String?,
        fishId: String?
    ): String {
        // Example: with fishId set, a null lookup and content "Pike", the result is "Pike"; with
        // blank content instead, it is the note label.
        return if (fishId != null) {
            // A null result from the fish lookup falls through to the text fallback below. The
            // lookup reads the fishing database, which refuses the main thread.
            withContext(Dispatchers.IO) { fishesDataSource.fetchFishName(fishId, Locale.getDefault().language) } as String?
                ?: (if (content.isNullOrBlank()) context.getString(R.string.note) else content)
        } else {
            // Blank here also covers whitespace-only text, unlike the isNullOrEmpty check used for
            // place titles.
            if (content.isNullOrBlank()) context.getString(R.string.note) else content
        }
    }

    /**
     * Lets any exception from parseStrict or the formatter propagate; getSubTitle is the only
     * caller and catches it.
     */
    private fun dateFormatter(
        date: String,
        address: String?
    ): String {
        val parsedDate = isoUtils.parseStrict(date)
        val catchDateString = dateAndTimeFormatter.formatDate(parsedDate)
        val catchTimeString = dateAndTimeFormatter.formatTime(parsedDate)
        // Example: address "Lake" with formatted date D and time T gives "Lake, D T"; a null or
        // blank address gives "D T".
        return if (address != null && address.isNotBlank()) {
            "$address, $catchDateString $catchTimeString"
        } else {
            "$catchDateString $catchTimeString"
        }
    }

    /**
     * This when expression has no else branch and covers the seven PlaceType cases, so any further
     * subtype must be handled here before it compiles.
     */
    private fun getCategoryName(markData: MapMark.PlaceType) = when(markData){
        is PlaceType.Place -> context.getString(R.string.others)
        is PlaceType.FishingSpot -> context.getString(R.string.fish_place)
        is PlaceType.Warning -> context.getString(R.string.warning)
        is PlaceType.Dock -> context.getString(R.string.dock)
        is PlaceType.Camping -> context.getString(R.string.camp)
        is PlaceType.Parking -> context.getString(R.string.parking_place)
        is PlaceType.Shop -> context.getString(R.string.shops)
    }

    /**
     * Takes any MapMark, so null and ZaldeTro get the generic place icon.
     */
    private fun getCategoryIcon(markData: MapMark?) = when(markData){
        is PlaceType.Place -> R.drawable.place
        is PlaceType.FishingSpot -> R.drawable.fishing_spot
        is PlaceType.Warning -> R.drawable.warning
        is PlaceType.Dock -> R.drawable.dock
        is PlaceType.Camping -> R.drawable.camping
        is PlaceType.Parking -> R.drawable.parking
        is PlaceType.Shop -> R.drawable.shop
        else -> R.drawable.ic_marks_place
    }

    // Uri of the mark's first photo, if it has one
    private suspend fun loadUri(id: String): Uri? {
        // getOrNull turns a failed lookup into null, so a missing mark and an empty photo list
        // both end as null rather than an error.
        val markFiles = marksRepository.getMark(id).getOrNull()?.markPhotos
        val markFile = markFiles?.firstOrNull()
        return if (markFile != null) {
            // Only the first photo is used; any others are ignored.
            photoFileManager.getFileUri(markFile)
        } else
            null
    }

    /**
     * Suspends only in the ZaldeTro branch, where the fish lookup may run on the IO dispatcher.
     */
    private suspend fun getNotificationText(
        content: String?,
        markData: MapMark?
    ): String = if (markData is PlaceType) {
        // Null or empty content falls back to the category name, but whitespace-only content is
        // kept as the title.
        if (content.isNullOrEmpty()) getCategoryName(markData) else content
    } else if (markData is MapMark.ZaldeTro) {
        getFishLabel(content, markData.fishId)
    }
    else throw IllegalArgumentException("Notification of MarkData = [$markData] is not supported")
}
