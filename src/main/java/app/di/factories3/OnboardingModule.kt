/*
 * Provides the onboarding dependencies: the given Context returned unchanged, an ErrorListener
 * that forwards to Logger, and a private SharedPreferences file named onboarding. @JvmStatic lets
 * Java callers reach each function as a static method.
 */
package app.di.factories3

import android.content.Context
import android.content.SharedPreferences
import app.pagekey.ErrorListener
import logging.Logger

abstract class OnboardingModule internal constructor() {

    companion object {

        @JvmStatic
        fun provideContext(context: Context) = context

        @JvmStatic
        fun provideLogger(): ErrorListener {
            return object : ErrorListener {

                override fun onError(error: Exception) {
                    // Only error.toString() is written, so the exception's stack trace is not
                    // logged here.
                    Logger.log(error.toString())
                }

                override fun onLog(tag: String, message: String) {
                    // The tag both scopes the logger and is passed again as an argument, together
                    // with a Throwable created at this point.
                    Logger.withTag(tag).log(Throwable(), tag, message)
                }
            }
        }

        @JvmStatic
        fun provideOnboardingPreferences(context: Context): SharedPreferences {
            // The same name yields the same file on each call, and MODE_PRIVATE limits access to
            // this app.
            return context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
        }
    }
}
