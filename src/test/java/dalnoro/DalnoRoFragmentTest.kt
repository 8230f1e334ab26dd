package dalnoro

import activationsuccess.ActivationSuccessFragment
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.AccountsInjectors
import app.injection2.DalnoRoInjectors
import app.injection2.PurchaseInjectors
import app.injection2.SubcomponentFactories
import app.network2.BaseUrlSetting
import app.result.Result
import app.scan.model.Scan
import billing.SubscriptionStatus
import eu.eldenia.app.feature.accounts.AccountAndAgreementsFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsViewModel
import eu.eldenia.app.feature.accounts.AgreementsViewAction
import eu.eldenia.app.feature.cidregistry.injection.ClientIdRegistryModule
import eu.eldenia.app.feature.cidregistry.repository.ClientIdRemoteDataSourceImpl
import eu.eldenia.fishdeeper.R
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn
import testing.composeRoot
import testing.signedInWithAccounts
import testing.texts
import testing.waitFor

/**
 * The rewards screen, opened from the signed-in user's account screen (its premium for scans),
 * over the web services stand-in (the points service's points.json: 250 points, 10 of 100 scans
 * counted this period, a month of premium at 100): it shows how many of the stored scans still
 * wait for the upload, and its redeem spends the points and registers the device's client id.
 */
@RunWith(RobolectricTestRunner::class)
class DalnoRoFragmentTest {
    private val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }

    private lateinit var component: SubcomponentFactories

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun theAccountScreensPremiumForScansShowsTheScansNotUploaded() {
        val screen = openFromTheAccountScreen()
        val deadline = System.currentTimeMillis() + 10_000
        var shown = emptyList<String>()
        while (shown.none { "Not uploaded scans" in it } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = composeRoot(screen.requireView())?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        }

        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.notUploadedScans, "1")))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun redeemingSpendsTheAccountsPointsAndRegistersTheDevicesClientId() {
        val screen = openFromTheAccountScreen()
        val app = component.application
        val viewModel = ViewModelProvider(screen, (screen as DalnoRoFragment).viewModelFactory)[RewardsViewModel::class.java]
        waitFor({ "${viewModel.stateFlow.value}" }) { viewModel.stateFlow.value.uiState?.redeemButtonText == screen.getString(R.string.redeemPoints, "2") }
        // The user has validated the email and agreed to the required agreements.
        server.validateEmail("pike@example.com")
        runBlocking { AccountsInjectors.agreementsRemote(app.okHttpClient).run { setUserAgreementStatus("terms", "agree"); setUserAgreementStatus("privacy", "agree") } }

        val fragments = screen.requireActivity().supportFragmentManager
        online()
        viewModel.dispatch(DalnoRoEvent.OnRetryClicked)
        // The activation's screen takes the rewards screen's place.
        waitFor({ "${fragments.fragments} ${viewModel.stateFlow.value.messages}" }) { fragments.fragments.any { it is ActivationSuccessFragment } }

        // Two months at 100 points each were taken from the 250.
        val points = runBlocking { AccountsInjectors.pointsRepository(component).refreshAndGetUserPoints() }
        assertEquals(points.toString(), 50L, (points as Result.Success).value.totalPoints)
        val registered = runBlocking { ClientIdRemoteDataSourceImpl(Dispatchers.IO, ClientIdRegistryModule.provideClientIdRegistryApi(app.okHttpClient)).getClientIdReferenceList() }
        assertEquals(listOf(component.deviceIds.uuid.toString()), registered.getOrThrow().map { it.name })
        // The registry grants the device no premium: nothing was bought.
        val premium = runBlocking { component.premiumState() }
        assertTrue(premium.toString(), (premium as Result.Success).value !is SubscriptionStatus.Active)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The rewards screen as the signed-in user's account screen opens it, online, with the user's
     * points store on the points service and one stored scan not uploaded yet.
     */
    private fun openFromTheAccountScreen(): Fragment {
        component = signedInWithAccounts(DalnoRoInjectors::register, PurchaseInjectors::register)
        val app = component.application
        // One stored scan with a sonar reading, not uploaded yet.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("trip-db"), null).use {
            it.execSQL("CREATE TABLE SONAR_DATA (depth REAL)")
            it.execSQL("INSERT INTO SONAR_DATA VALUES (4.25)")
        }
        runBlocking {
            component.storeGraph.localRepository.insert(
                Scan("trip", 60_000L, 1_000L, 0L, 61_000L, ScanMode.Boat, "00:11:22:33:44:55", "trip", null,
                    FileInfo("trip-db", app.getDatabasePath("trip-db").length(), FileStatus2.Pending)),
            )
        }
        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        online()
        val account = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        ViewModelProvider(account)[AccountsAndAgreementsViewModel::class.java].handleAction(AgreementsViewAction.GetPremiumForScansClicked)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single { it is DalnoRoFragment }
    }

    /** Tells the network trackers made so far that the phone is online. */
    private fun online() {
        val connectivity = component.application.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
    }
}
