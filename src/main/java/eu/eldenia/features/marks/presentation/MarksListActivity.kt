/*
 * Shows the marks list fragment after installing a process-wide Coil loader built from the
 * injected HTTP client and disk cache. Unlike the mark screen's loader, this one registers no SVG
 * decoder. The intent built by createIntent carries the open-places flag, which is read back when
 * the fragment is created.
 */
package eu.eldenia.features.marks.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.marks.MarksListFragment
import coil.Coil
import coil.disk.DiskCache
import coil.memory.MemoryCache
import eu.eldenia.core.presentation.activity.BaseActivity
import javax.inject.Inject
import coil.ImageLoader
import okhttp3.OkHttpClient
import coil.util.DebugLogger

class MarksListActivity : BaseActivity() {

    @Inject lateinit var httpClient: OkHttpClient
    @Inject lateinit var cache: DiskCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Coil.setImageLoader(createImageLoader())
        if (savedInstanceState == null) {
            // The fragment is opened only on first creation. The launch waits until the lifecycle
            // is at least CREATED.
            lifecycleScope.launchWhenCreated {
                openFragment(MarksListFragment.newInstance(isOpenPlacesRequested))
            }
        }
    }

    private fun createImageLoader(): ImageLoader {
        return ImageLoader
            .Builder(applicationContext)
            .okHttpClient(httpClient)
            .logger(DebugLogger())
            .respectCacheHeaders(false)
            .memoryCache {
                MemoryCache.Builder(applicationContext)
                    .maxSizePercent(0.05)
                    .build()
            }
            .diskCache {
                cache
            }
            .build()
    }

    /**
     * This reads the intent on each access and defaults to false when the extra is missing.
     */
    private val isOpenPlacesRequested: Boolean
        get() = intent.getBooleanExtra(EXTRA_OPEN_PLACES, false)

    companion object {
        private const val EXTRA_OPEN_PLACES = "open_places"

        fun createIntent(context: Context, openPlaces: Boolean): Intent {
            val intent = Intent(context, MarksListActivity::class.java)
            intent.putExtra(EXTRA_OPEN_PLACES, openPlaces)
            return intent
        }
    }
}
