package eu.eldenia.app.dialog

import android.content.Context
import androidx.annotation.StringRes
import eu.eldenia.fishdeeper.R

/** Says that the camera permission was refused, and offers the app's settings to grant it. */
class CameraDeniedDialog(context: Context, @StringRes title: Int) :
    ActionDialog(context, title, R.string.marks_description_camera_denied) {
    fun setSettingsAction(action: () -> Unit) = setPositive(R.string.connection_button_edit_app_settings, action)

    fun setDismissAction(action: () -> Unit) = setNegative(R.string.button_cancel, action)
}
