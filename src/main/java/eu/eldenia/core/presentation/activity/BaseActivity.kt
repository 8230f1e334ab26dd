/*
 * Base activity that sets up dependency injection, a locale-adjusted context with fixed font
 * scale, and window presentation: transparent system bars and fullscreen in landscape. onCreate
 * injects first, then applies the fullscreen and bar flags before the superclass call. Later
 * orientation changes reapply fullscreen, and openFragment stacks fragments over the content view.
 */
package eu.eldenia.core.presentation.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import dagger.android.DispatchingAndroidInjector
import app.location2.LanguageManager
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    /**
     * Returned by androidInjector(); reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector() = androidInjector

    override fun attachBaseContext(newBase: Context?) {
        // Apply the saved language and pin the font scale so system font size does not affect layouts
        super.attachBaseContext(newBase?.let { LanguageManager.applySavedLanguage(it) }?.apply {
            this.resources?.configuration?.fontScale = 1f
        })
    }

    /**
     * Resets both fullscreen flags, then sets fullscreen only for landscape; a null or undefined
     * orientation leaves the window with neither flag.
     */
    fun updateFullscreen(newConfig: Configuration?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        if (newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else if (newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun makeBarsTransparent() {
        window.apply {
            // Without this flag the window does not draw the bar colours set below.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = Color.TRANSPARENT
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Called only when the activity handles configuration changes itself; unlike updateFullscreen
     * it leaves FLAG_FORCE_NOT_FULLSCREEN alone and ignores undefined orientations.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            Configuration.ORIENTATION_LANDSCAPE -> window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected members exist when restored fragments
        // attach.
        AndroidInjection.inject(this)
        updateFullscreen(resources.configuration)

        makeBarsTransparent()
        super.onCreate(savedInstanceState)
    }

    fun openFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true
    ) {
        // Adds rather than replaces, so earlier fragments stay under the new one in
        // android.R.id.content; commit is asynchronous and throws if state is already saved.
        supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            if (addToBackStack) addToBackStack(null)
            add(android.R.id.content, fragment)
        }.commit()
    }

    fun setToKeepScreenAlwaysOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
