/*
 * Shows AboutDepthMapsFragment as the whole screen, drawn edge to edge behind the system bars. The
 * status bar is set to use dark icons, meant for a light background.
 */
package eu.eldenia.features.subscriptions.presentation.aboutDepthMaps

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.subscriptions.depthmaps.AboutDepthMapsFragment
import eu.eldenia.core.presentation.activity.BaseActivity

internal class AboutDepthMapsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                addToBackStack(null)
                add(android.R.id.content, AboutDepthMapsFragment())
            }
        }

        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

    companion object
}
