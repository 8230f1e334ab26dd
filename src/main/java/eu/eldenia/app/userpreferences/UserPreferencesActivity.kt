package eu.eldenia.app.userpreferences

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.ActivityUserPreferencesBinding
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.fishdeeper.R

/**
 * The settings screen that the side menu opens: its toolbar is the action bar whose title each
 * settings fragment sets, and its container holds the preferences list and the screens it opens.
 */
class UserPreferencesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUserPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // After recreation the restored fragment is already in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, UserPreferencesFragment.create())
                .commit()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, UserPreferencesActivity::class.java)
    }
}
