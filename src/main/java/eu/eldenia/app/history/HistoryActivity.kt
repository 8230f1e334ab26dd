/*
 * Hosts the history screen: it draws edge to edge and, on first creation only, opens
 * HistoryFragment, while createIntent builds the intent that starts it.
 */
package eu.eldenia.app.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import eu.eldenia.core.presentation.activity.BaseActivity

class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A restored instance skips this, so the fragment is not opened a second time after
        // recreation.
        if (savedInstanceState == null) {
            lifecycleScope.launchWhenCreated {
                openFragment(HistoryFragment.create())
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, HistoryActivity::class.java)
        }
    }
}
