/*
 * Companion helpers build the Play Core AppUpdateManager for a context and wrap
 * PromotionPreferences in UpdatePreferences. They are called without an UpdateFactory instance.
 */
package app.startup

import android.content.Context
import app.location2.PromotionPreferences
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

abstract class UpdateFactory {
    companion object {
        fun createAppUpdateManager(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)
        fun createUpdatePreferences(prefs: PromotionPreferences) = UpdatePreferences(prefs)
    }
}
