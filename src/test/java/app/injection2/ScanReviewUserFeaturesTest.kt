package app.injection2

import androidx.lifecycle.ViewModelStore
import testing.openReview
import testing.reviewState
import app.agreement2.UserState
import app.auth.AuthorizationToken
import app.clientid.ClientIdInfo
import app.event2.OnAuthenticationStateChanged
import app.event2.OnAutoClaimFailed
import app.event2.OnGuestEligibilityAuthWallAlreadyDisplayed
import app.event2.OnGuestEligibilityConfirmed
import app.event2.OnGuestNotEligibleToGetFreeFeatures
import app.event2.OnPremiumActivationRequested
import app.injection.factories.MapScanViewModel
import app.location2.PromotionPreferences
import billing.SubscriptionStatus
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.cidregistry.repository.ClientIdLocalDataSourceImpl
import eu.eldenia.app.feature.triton.injection.TritonPackagesModule
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.waitFor

/** The scan review's user features (PremiumAutoActivationMiddleware) as ScanReviewStoreInjectors builds its store. */
@RunWith(RobolectricTestRunner::class)
class ScanReviewUserFeaturesTest {

    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    private val models = ViewModelStore()
    private val preferences = PromotionPreferences(application)

    /** What the store was handed, its middlewares' own actions among them. */
    private val seen = CopyOnWriteArrayList<Any>()

    /** Opens the review as its activity does, kept in [models], and records what its store is handed from then on. */
    private fun review(): MapScanViewModel = models.openReview(component) { action -> seen += action }

    /** This device's client id info, as the client-id registry keeps what the server last granted it. */
    private fun storeClientIdInfo(vararg features: ClientIdInfo.Feature) = runBlocking {
        val metadata = TritonPackagesModule.provideMetadataDao(MapPackagesInjectors.packageDatabase(application))
        ClientIdLocalDataSourceImpl(Dispatchers.IO, metadata)
            .saveClientIdInfo(component.deviceIds.uuid.toString(), ClientIdInfo("device-cid", features.toList(), Date()))
            .getOrThrow()
    }

    @After
    fun closeTheReview() {
        models.clear()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theStartFetchesTheDevicesFeaturesAndAFreeGuestIsNotActivated() {
        // A free user: the global bathymetry feature ran out a day ago.
        val dayAgo = Date(System.currentTimeMillis() - 86_400_000L)
        storeClientIdInfo(ClientIdInfo.Feature("global-bathymetry", dayAgo, dayAgo, mapOf("key" to "value")))
        val review = review()
        waitFor({ "${review.reviewState.clientIdInfo}" }) { review.reviewState.clientIdInfo.name == "device-cid" }
        assertEquals(listOf("global-bathymetry"), review.reviewState.clientIdInfo.features.map { it.name })

        // Asked to activate premium, a guest with no sonar of the benefits service is not eligible.
        review.dispatch(OnPremiumActivationRequested)
        waitFor({ "$seen" }) { OnGuestNotEligibleToGetFreeFeatures.INSTANCE in seen }
        assertTrue("$seen", seen.none { it is OnGuestEligibilityConfirmed })
        assertFalse(preferences.displayedGuestAutoActivationEligibility)
        assertTrue(runBlocking { component.premiumState() }.let { (it as app.result.Result.Success).value is SubscriptionStatus.Expired })
    }

    @Test
    fun aSignedInUserIsClaimedForAndAGuestWhoSawTheOfferGoesToTheWall() {
        storeClientIdInfo()
        val review = review()
        waitFor({ "${review.reviewState.clientIdInfo}" }) { review.reviewState.clientIdInfo.name == "device-cid" }

        // A guest told once that they are eligible is not checked again.
        review.dispatch(OnGuestEligibilityConfirmed(3))
        waitFor { preferences.displayedGuestAutoActivationEligibility }
        review.dispatch(OnPremiumActivationRequested)
        waitFor({ "$seen" }) { OnGuestEligibilityAuthWallAlreadyDisplayed.INSTANCE in seen }
        assertTrue("$seen", seen.none { it === OnGuestNotEligibleToGetFreeFeatures.INSTANCE })

        // A signed-in user's activation is the sonar's auto-claim: with no sonar kept, it fails.
        review.dispatch(OnAuthenticationStateChanged(UserState.Authenticated.RegularUser, AuthorizationToken.empty))
        waitFor { review.reviewState.authenticationState == UserState.Authenticated.RegularUser }
        review.dispatch(OnPremiumActivationRequested)
        waitFor({ "$seen" }) { OnAutoClaimFailed in seen }
    }
}
