/*
 * Exposes the context's default SharedPreferences, taken from the android.preference
 * PreferenceManager, for whatever asks for plain SharedPreferences.
 */
package app.di.factories3

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

abstract class PreferencesModule internal constructor() {

    companion object {

        fun provideDefaultPreferences(context: Context): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(context)
        }
    }
}
