/*
 * Hosts a fragment-based contest screen and hands a picked water back to whoever launched it.
 * onCreate installs a process-wide Coil image loader built from the httpClient and cache fields.
 * Only on the CynoLio route does it inflate the container, add the first fragment and listen for a
 * water result; a result with an id and both coordinates is copied into the launching intent,
 * returned as RESULT_OK, and the activity finishes. Bar styling follows the most recently added
 * fragment and is reapplied on resume, on configuration change and on back-stack change.
 */
package eu.eldenia.features.contests.presentation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import coil.Coil
import coil.disk.DiskCache
import coil.memory.MemoryCache
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.core.utils.PhotoUrl
import eu.eldenia.features.contests.domain.entity.ContestId
import coil.ComponentRegistry
import coil.ImageLoader
import app.network2.Directory
import okhttp3.OkHttpClient
import app.resource.ids.ViewIds
import app.effect.TrophyCytaNiaFragment
import app.di.factories.CynoLioFragment
import eu.eldenia.features.contests.presentation.ContestBoard as Route
import coil.request.Options
import coil.key.Keyer
import viewbinding.FragmentContainerBinding
import viewmodel.ViewModelFactory
import coil.util.DebugLogger

public class LeaderboardActivity : BaseActivity() {
    /**
     * Assigned only in initContent, so it stays uninitialized on any route other than CynoLio.
     */
    private lateinit var binding: FragmentContainerBinding
    private lateinit var viewModelFactory: ViewModelFactory
    /**
     * Read directly while the loader is built in onCreate, so it must be assigned before onCreate
     * runs.
     */
    public lateinit var httpClient: OkHttpClient
    private lateinit var navigator: Directory
    /**
     * Read only inside the diskCache lambda, which Coil evaluates when it first needs the disk
     * cache.
     */
    public lateinit var cache: DiskCache

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeStatusBarColor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        WindowCompat.setDecorFitsSystemWindows(window, true)
        // Replaces Coil's singleton loader on every onCreate, including after recreation.
        Coil.setImageLoader(createImageLoader())

        // Only the CynoLio route gets a content view and the back-stack listener. Any other
        // route leaves the window empty.
        if (getRoute() is Route.CynoLio) {
            initContent(savedInstanceState)
            supportFragmentManager.addOnBackStackChangedListener {
                changeStatusBarColor()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        changeStatusBarColor()
    }

    private fun getRoute(): Route {
        // With no extras or no route key this falls back to Route.Leaderboard, which onCreate then
        // leaves without content.
        return (intent.extras?.getSerializable(KEY_EXTRA_ROUTE) ?: Route.Leaderboard) as Route
    }

    private fun changeStatusBarColor() {
        // Without an attached fragment there is nothing to style; this covers onResume on a route
        // that never added one.
        if (supportFragmentManager.fragments.isEmpty()) return

        // The last entry is the most recently added fragment and is taken as the visible one.
        val currentFragment = supportFragmentManager.fragments.lastOrNull()
        // Light appearance requests dark bar icons over the now transparent bars.
        if (currentFragment is CynoLioFragment) {
            window.navigationBarColor = Color.TRANSPARENT
            window.statusBarColor = Color.TRANSPARENT
            val windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsControllerCompat.isAppearanceLightStatusBars = true
            windowInsetsControllerCompat.isAppearanceLightNavigationBars = true
        } else if (currentFragment is TrophyCytaNiaFragment) {
            val windowInsetsControllerCompat =
                WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsControllerCompat.isAppearanceLightStatusBars = false
            windowInsetsControllerCompat.isAppearanceLightNavigationBars = false
        }
    }

    private fun createImageLoader(): ImageLoader {
        val app = applicationContext
        return ImageLoader.Builder(app).okHttpClient(httpClient)
            .logger(DebugLogger())
            .respectCacheHeaders(false)
            .memoryCache {
                MemoryCache
                    .Builder(app)
                    .maxSizePercent(0.05)
                    .build()
            }
            .diskCache { cache }
            .components(
                ComponentRegistry
                .Builder()
                .apply {
                    // A String model is its own memory cache key.
                    add(Keyer { data: String, _: Options -> data }, String::class.java)
                    // The PhotoUrl is mapped to a String before keying, so the sized URL becomes
                    // the key.
                    add(PhotoUrlMapper, PhotoUrl::class.java)
                }
                .build()
            )
            .build()
    }

    private fun initContent(savedInstanceState: Bundle?) {
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered in every new instance, a recreated one too, so the restored board's pick
        // still reaches the activity; registering the key again replaces its listener.
        supportFragmentManager.setFragmentResultListener(
            "__request_key_trophy_sneak_peek__",
            this
        ) { _, result ->
            supportFragmentManager.clearFragmentResultListener("__request_key_trophy_sneak_peek__")
            // Long.MAX_VALUE and NaN mark keys missing from the result bundle.
            val waterId = result.getLong("__result_key_water_id__", Long.MAX_VALUE)
            val waterName = result.getString("__result_key_water_name__") ?: ""
            val waterLatitude = result.getDouble("__result_key_water_latitude__", Double.NaN)
            val waterLongitude = result.getDouble("__result_key_water_longitude__", Double.NaN)

            // A result without an id or a coordinate keeps the activity open, and the listener,
            // already cleared above, receives nothing more in this instance.
            if (waterId != Long.MAX_VALUE && !waterLatitude.isNaN() && !waterLongitude.isNaN()) {
                // The launching intent is reused as the result data, so it carries its route extra
                // back as well.
                intent.putExtra("__result_key_water_id__", waterId)
                intent.putExtra("__result_key_water_name__", waterName)
                intent.putExtra("__result_key_water_latitude__", waterLatitude)
                intent.putExtra("__result_key_water_longitude__", waterLongitude)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    ViewIds.viewId,
                    CynoLioFragment.newInstance(contestId = ContestId.TWO.value)
                )
                .commit()
        }
    }

    public companion object {
        // intent extras
        private const val KEY_EXTRA_ROUTE = "__extra_route_key__"

        /**
         * getRoute reads this extra back with getSerializable.
         */
        public fun createIntent(context: Context, route: Route): Intent {
            return Intent(context, LeaderboardActivity::class.java).apply {
                putExtra(KEY_EXTRA_ROUTE, route)
            }
        }
    }
}
