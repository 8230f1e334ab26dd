package eu.eldenia.app.modules.common.ui.toast

import android.content.Context
import android.widget.Toast

/** Shows a short message at the bottom of the screen. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
