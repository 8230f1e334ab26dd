/*
 * Hosts the weather navigation graph and hands it the options the screen was started with.
 * newIntent stores the search flag, place id and title as intent extras. onCreate reads them back,
 * packs them into a bundle and sets that bundle as the arguments of the graph, whose start
 * destination is the weather fragment.
 */
package eu.eldenia.app.feature.weather

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.fishdeeper.R

class WeatherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather)
        val showSearchOption = intent.getBooleanExtra(keyShowSearchOption, /* defaultValue = */ true)
        // A missing place id becomes -1, the value SharedWeatherViewModel resolves to the current
        // location's place.
        val placeId = intent.getLongExtra(keyPlaceId, -1)
        val title = intent.getStringExtra(keyTitle)
        // Place id and title go to the graph under key strings that differ from the extra keys
        // used in the intent.
        val args =
            bundleOf(keyShowSearchOption to showSearchOption, "__place_id_key__" to placeId, "__title_key__" to title)

        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHost.navController
        val navGraph = navController.navInflater.inflate(R.navigation.navigation_weather).also {
            it.setStartDestination(R.id.weatherFragment)
        }
        navController.setGraph(navGraph, args)
    }

    companion object {
        private const val keyShowSearchOption = "__show_search_option_key__"
        private const val keyPlaceId = "__place_id_ley__"
        private const val keyTitle = "__title_ley__"

        fun newIntent(
            context: Context,
            showSearchOption: Boolean,
            placeId: Long = -1L,
            title: String? = null,
        ): Intent {
            return Intent(context, WeatherActivity::class.java).apply {
                putExtra(keyShowSearchOption, showSearchOption)
                putExtra(keyPlaceId, placeId)
                putExtra(keyTitle, title)
            }
        }
    }
}
