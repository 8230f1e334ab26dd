/*
 * Builds HardnessPopupViewModel with the real version-recording use case and a premium-state use
 * case that always succeeds with an active subscription. It then dispatches the toggle action and
 * checks both effects after the main looper runs. The same ApplicationInfo2 supplies the expected
 * version, so the assertion does not depend on any particular version name.
 */
package app.report.wiring

import android.content.Context
import app.factory.subscriptions.GetPremiumState
import app.location2.PromotionPreferences
import app.network2.ApplicationInfo2
import app.result.Result
import billing.SubscriptionStatus
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import usecases.SetHardnessPopupAppVersion

@RunWith(RobolectricTestRunner::class)
class HardnessPopupViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun showingThePopupRecordsItAndReadsThePremiumState() {
        val preferences = PromotionPreferences(context)
        val applicationInfo = ApplicationInfo2(context)
        val active = SubscriptionStatus.Active(
            false, true, OffsetDateTime.MAX, null, SubscriptionStatus.SubscriptionDetails.Standard,
        )
        val viewModel = HardnessPopupViewModel(
            SetHardnessPopupAppVersion(applicationInfo, preferences),
            object : GetPremiumState {
                override suspend fun invoke(): Result<SubscriptionStatus> = Result.Success(active)
            },
        )

        viewModel.dispatchAction(AgreementAction.ToggleEvent)
        // Runs the work the view model queued on the main looper before the state is read.
        ShadowLooper.idleMainLooper()

        assertTrue(viewModel.uiState.value.isPremiumActive)
        // The recorded version must equal what ApplicationInfo2 reports for this context.
        assertEquals(applicationInfo.version, preferences.hardness3DPromotionWasShown)
    }
}
