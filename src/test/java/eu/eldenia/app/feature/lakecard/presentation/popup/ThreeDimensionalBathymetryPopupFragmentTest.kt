package eu.eldenia.app.feature.lakecard.presentation.popup

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.network2.ApplicationInfo2
import dagger.android.HasAndroidInjector
import eu.eldenia.fishdeeper.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testing.composeRoot
import testing.texts

/** The 3D maps popup, injected by the app's component as the promotions screen's module binds it. */
@RunWith(RobolectricTestRunner::class)
class ThreeDimensionalBathymetryPopupFragmentTest {

    class Host : FragmentActivity(), HasAndroidInjector {
        override fun androidInjector() = (application as HasAndroidInjector).androidInjector()
    }

    /**
     * Without a subscription (the store's stand-in answers unpaid) the popup's button offers premium,
     * and the popup records the app version that it was shown in. At the end the screen is destroyed
     * and the main looper is run idle.
     */
    @Test
    fun thePopupOffersPremiumToAUserWithoutItAndRecordsItsVersion() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        try {
            val activity = controller.get()
            val popup = ThreeDimensionalBathymetryPopupFragment.newInstance("request", "result")
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, popup).commit()
            val getPremium = activity.getString(R.string.premium_button_get_premium)
            val deadline = System.currentTimeMillis() + 10_000
            fun shown() = popup.view?.let(::composeRoot)?.let { texts(it.semanticsOwner.rootSemanticsNode) }.orEmpty()
            while (getPremium !in shown() && System.currentTimeMillis() < deadline) {
                idleFrames()
                Thread.sleep(20)
            }
            assertTrue("${shown()}", getPremium in shown() && activity.getString(R.string.popup_3d_title_terrain_maps) in shown())
            val preferences = activity.getSharedPreferences("promotion_preferences", Context.MODE_PRIVATE)
            assertEquals(ApplicationInfo2(activity).version, preferences.getString("bathymetry_3d_maps_promotion_version", null))
        } finally {
            controller.pause().stop().destroy()
            idleFrames()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun idleFrames() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
}
