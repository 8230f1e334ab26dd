package app.report.wiring

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2
import dagger.android.HasAndroidInjector
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 3D hardness promotion, injected by the app's component as the promotions screen opens it. */
@RunWith(RobolectricTestRunner::class)
class HardnessPopupFragmentTest {

    class Host : FragmentActivity(), HasAndroidInjector {
        override fun androidInjector() = (application as HasAndroidInjector).androidInjector()
    }

    @Test
    fun showingThePopupRecordsTheVersionItWasShownIn() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val preferences = PromotionPreferences(activity)
        assertNull(preferences.hardness3DPromotionWasShown)

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HardnessPopupFragment.newInstance("request", "result"))
            .commit()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Shown once a version, so the promotion predicate won't offer it again.
        assertEquals(ApplicationInfo2(activity).version, preferences.hardness3DPromotionWasShown)
    }
}
