/*
 * Callback that opens the system location settings screen for a result, using request code 5.
 */
package eu.eldenia.app.main

import android.content.Intent
import android.provider.Settings

internal class OpenLocationSettingsAction(private val activity: MainSonarActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivityForResult(intent, 5)
    }
}
