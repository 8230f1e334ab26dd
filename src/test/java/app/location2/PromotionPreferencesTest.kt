package app.location2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PromotionPreferencesTest {

    @Test
    fun valuesOutliveTheInstanceAndUnsetOnesReadAsUnset() {
        val context = RuntimeEnvironment.getApplication()
        val first = PromotionPreferences(context)
        assertNull(first.getShowEngagementPromotion())
        assertNull(first.productListDisplayTime)
        assertFalse(first.isAppAfterUpdate)

        first.setShowEngagementPromotion(false)
        first.setAppVersion("3.1")
        first.trophyShareExplanationOverlayWasShown = true

        val second = PromotionPreferences(context)
        assertEquals(false, second.getShowEngagementPromotion())
        assertEquals("3.1", second.getAppVersion())
        assertEquals(true, second.trophyShareExplanationOverlayWasShown)
    }
}
