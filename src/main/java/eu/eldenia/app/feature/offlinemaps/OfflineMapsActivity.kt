/*
 * Hosts the offline maps screen. It inflates the layout through view binding and makes the toolbar
 * the action bar. On first creation it places the root fragment in the container, and it sends the
 * toolbar's navigation button to back handling. Other screens start it with the intent from
 * newIntent.
 */
package eu.eldenia.app.feature.offlinemaps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.OfflineMapsBinding
import eu.eldenia.app.feature.offlinemaps.root.OfflineMapsRootFragment
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.fishdeeper.R

class OfflineMapsActivity : BaseActivity() {

    private lateinit var binding: OfflineMapsBinding

    private fun initViewListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OfflineMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, OfflineMapsRootFragment.newInstance())
                .commit()
        }

        initViewListeners()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, OfflineMapsActivity::class.java)
        }
    }

}
