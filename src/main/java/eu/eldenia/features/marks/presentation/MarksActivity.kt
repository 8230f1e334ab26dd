/*
 * Opens one mark screen, chosen from intent flags, after installing a process-wide Coil image
 * loader built from the injected HTTP client and disk cache. onCreate reads the mark id and three
 * boolean extras, copies them into fragment arguments, and then picks the view or edit fragment
 * for a place mark or a regular mark. On recreation only the loader is rebuilt, and the fragment
 * is not reopened.
 */
package eu.eldenia.features.marks.presentation

import android.os.Bundle
import androidx.core.view.WindowCompat
import app.zaldetro.ZaldeTroFragment
import app.zaldetro.ui2.MarkEditFragment
import app.marks.edit.MapPlaceEditFragment
import app.marks.mapplace.MapPlaceViewFragment
import coil.Coil
import coil.disk.DiskCache
import coil.memory.MemoryCache
import eu.eldenia.core.presentation.activity.BaseActivity
import javax.inject.Inject
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import okhttp3.OkHttpClient
import coil.util.DebugLogger

class MarksActivity : BaseActivity() {

    /**
     * Both injected fields must be set before onCreate calls createImageLoader, or the lateinit
     * access throws.
     */
    @Inject lateinit var httpClient: OkHttpClient
    @Inject lateinit var cache: DiskCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This replaces Coil's global loader for the whole process on every creation, including
        // recreation.
        Coil.setImageLoader(createImageLoader())

        WindowCompat.setDecorFitsSystemWindows(window, true)
        // When there is saved state, the fragment manager restores the earlier fragment, so
        // opening another one here would stack a duplicate.
        if (savedInstanceState != null) return
        // The mark id may be null if the extra is absent, and it is passed on unchanged.
        val markId = intent.getStringExtra(ACTIVITY_EXTRA_MARK_ID)
        val isPlaceMark = intent.getBooleanExtra(ACTIVITY_EXTRA_IS_PLACE_MARK, false)
        val isEditMode = intent.getBooleanExtra(ACTIVITY_EXTRA_IS_EDIT_MODE, false)
        val isWelmeNoConnected = intent.getBooleanExtra(ACTIVITY_EXTRA_IS_WELMENO_CONNECTED, false)
        val arguments = Bundle().apply {
            putString("markId", markId)
            putBoolean("isEditMode", isEditMode)
            putBoolean("isWelmeNoConnected", isWelmeNoConnected)
        }
        // takeIf keeps the edit fragment only in edit mode; otherwise the view fragment is used.
        // For example, isPlaceMark=false with isEditMode=true gives MarkEditFragment, and
        // isPlaceMark=true with isEditMode=false gives MapPlaceViewFragment.
        val fragment = when (isPlaceMark) {
            true -> MapPlaceEditFragment.newInstance().takeIf { isEditMode } ?: MapPlaceViewFragment.newInstance()
            false -> MarkEditFragment.newInstance().takeIf { isEditMode } ?: ZaldeTroFragment.newInstance()
        }
        fragment.arguments = arguments
        openFragment(fragment, false)
    }

    private fun createImageLoader(): ImageLoader {
        return ImageLoader
            .Builder(applicationContext)
            .components(ComponentRegistry.Builder().apply { add(SvgDecoder.Factory()) }.build())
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

    companion object {
        internal const val ACTIVITY_EXTRA_MARK_ID = "markId"
        internal const val ACTIVITY_EXTRA_IS_PLACE_MARK = "isPlaceMark"
        internal const val ACTIVITY_EXTRA_IS_EDIT_MODE = "isEditMode"
        internal const val ACTIVITY_EXTRA_IS_WELMENO_CONNECTED = "isWelmeNoConnected"
    }
}
