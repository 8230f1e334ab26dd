package eu.eldenia.features.marks.presentation

import android.os.Bundle
import androidx.core.view.WindowCompat
import app.zaldetro.ZaldeTroFragment
import app.zaldetro.ui2.MarkEditFragment
import app.marks.edit.MapPlaceEditFragment
import app.marks.mapplace.MapPlaceViewFragment
import coil.memory.MemoryCache
import eu.eldenia.core.presentation.activity.BaseActivity
import javax.inject.Inject
import k.b_2
import k.e
import m.w_2
import okhttp3.OkHttpClient
import z.n_2

class MarksActivity : BaseActivity() {

    @Inject lateinit var httpClient: OkHttpClient
    @Inject lateinit var cache: n.a_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        k.a_2.c(createImageLoader())

        WindowCompat.setDecorFitsSystemWindows(window, true)
        // Null when the caller sets no mark id; it is passed on unchanged.
        val markId = intent.getStringExtra(ACTIVITY_EXTRA_MARK_ID)
        val isPlaceMark = intent.getBooleanExtra(ACTIVITY_EXTRA_IS_PLACE_MARK, false)
        val isEditMode = intent.getBooleanExtra(ACTIVITY_EXTRA_IS_EDIT_MODE, false)
        val isWelmeNoConnected = intent.getBooleanExtra(ACTIVITY_EXTRA_IS_WELMENO_CONNECTED, false)
        // These keys repeat the extra names as literals, so renaming a constant below does not
        // change them.
        val arguments = Bundle().apply {
            putString("markId", markId)
            putBoolean("isEditMode", isEditMode)
            putBoolean("isWelmeNoConnected", isWelmeNoConnected)
        }
        // Edit mode picks the edit fragment, otherwise the view fragment. The edit fragment's
        // newInstance() runs either way and is dropped when not editing.
        val fragment = when (isPlaceMark) {
            true -> MapPlaceEditFragment.newInstance().takeIf { isEditMode } ?: MapPlaceViewFragment.newInstance()
            false -> MarkEditFragment.newInstance().takeIf { isEditMode } ?: ZaldeTroFragment.newInstance()
        }
        fragment.arguments = arguments
        // Arguments are set before opening because a fragment's arguments cannot be replaced once
        // its state is saved.
        openFragment(fragment, false)
    }

    private fun createImageLoader(): e {
        return e
            .a_2(applicationContext)
            .d(b_2.a_2().apply { a(w_2.b_2()) }.e())
            .h(httpClient)
            .f(n_2())
            .i(false)
            .g {
                MemoryCache.a_2(applicationContext)
                    .b(0.05)
                    .a()
            }
            .e {
                cache
            }
            .b()
    }

    /**
     * Extra keys a caller must put on the intent. Missing booleans read as false.
     */
    companion object {
        internal const val ACTIVITY_EXTRA_MARK_ID = "markId"
        internal const val ACTIVITY_EXTRA_IS_PLACE_MARK = "isPlaceMark"
        internal const val ACTIVITY_EXTRA_IS_EDIT_MODE = "isEditMode"
        internal const val ACTIVITY_EXTRA_IS_WELMENO_CONNECTED = "isWelmeNoConnected"
    }
}
