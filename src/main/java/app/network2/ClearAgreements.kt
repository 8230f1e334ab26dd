package app.network2

import android.content.Context
import android.view.View

/**
 * Which way the app's text runs, from the context's configuration.
 */
class ClearAgreements(private val context: Context) {
    val isRightToLeft: Boolean
        get() = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
