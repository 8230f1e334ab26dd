/*
 * Builds the 3D maps popup view model through LakeCardInjectors with a premium lookup that always
 * fails, dispatches OnInit and idles the main looper so the work it posts runs. It then expects
 * the get-premium button, and the app's current version stored under
 * bathymetry_3d_maps_promotion_version in promotion_preferences.
 */
package eu.eldenia.app.feature.lakecard.presentation.popup

import android.content.Context
import android.os.Looper
import app.error2.Failure
import app.factory.subscriptions.GetPremiumState
import app.injection2.LakeCardInjectors
import app.network2.ApplicationInfo2
import app.result.Result
import billing.SubscriptionStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The 3D maps popup remembers the app version it was shown in and offers premium to a user without it. */
@RunWith(RobolectricTestRunner::class)
class ThreeDimensionalBathymetryPopupViewModelTest {

    @Test
    fun openingStoresTheVersionAndOffersPremiumWhenTheStateCannotBeHad() {
        val application = RuntimeEnvironment.getApplication()
        val notKnown = object : GetPremiumState {
            // Always fails, so the premium state is never known and the popup must fall back to
            // offering premium.
            override suspend fun invoke(): Result<SubscriptionStatus> = Result.Failure(Failure())
        }
        val viewModel = LakeCardInjectors.bathymetryPopupViewModel(application, notKnown)

        viewModel.dispatch(PopupAction.OnInit)
        // Idling runs the posted init work before state and preferences are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.stateFlow.value.isGetPremiumButton)
        val stored = application.getSharedPreferences("promotion_preferences", Context.MODE_PRIVATE)
        // The stored value is compared with ApplicationInfo2's version for the same application.
        assertEquals(ApplicationInfo2(application).version, stored.getString("bathymetry_3d_maps_promotion_version", null))
    }
}
