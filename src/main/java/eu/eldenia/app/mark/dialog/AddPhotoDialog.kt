package eu.eldenia.app.mark.dialog

import android.content.Context
import androidx.annotation.StringRes
import eu.eldenia.app.dialog.ActionDialog
import eu.eldenia.fishdeeper.R

/** Where a mark's new photo comes from: the camera or the gallery. */
class AddPhotoDialog(context: Context, @StringRes title: Int) : ActionDialog(context, title) {
    fun setCameraAction(action: () -> Unit) = setPositive(R.string.marks_button_take_photo, action)

    fun setGalleryAction(action: () -> Unit) = setNeutral(R.string.marks_button_choose_from_gallery, action)

    fun setCancelAction(action: () -> Unit) = setNegative(R.string.button_cancel, action)
}
