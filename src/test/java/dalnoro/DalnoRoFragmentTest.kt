package dalnoro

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
import app.network2.BaseUrlSetting
import app.scan.model.Scan
import eu.eldenia.app.feature.accounts.AccountAndAgreementsFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsViewModel
import eu.eldenia.app.feature.accounts.AgreementsViewAction
import eu.eldenia.fishdeeper.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn
import testing.LoopbackServer
import testing.LoopbackServer.Reply
import testing.composeRoot
import testing.signedInWithAccounts
import testing.texts

/**
 * The rewards screen, opened from the signed-in user's account screen (its premium for scans),
 * shows how many of the stored scans still wait for the upload.
 */
@RunWith(RobolectricTestRunner::class)
class DalnoRoFragmentTest {
    private val server = WebServicesStandIn().start().also { System.setProperty(BaseUrlSetting.PROPERTY, it.address) }

    /** The points service: 250 points, 10 of 100 scans counted this period, a month of premium at 100. */
    private val points = LoopbackServer { request ->
        if (!request.path.startsWith("/vendor/api/points")) {
            null
        } else {
            Reply(
                """{"userPointsTotal":250,"availableOperations":[{"key":"scan","maxPerPeriodAvailable":100,"currentPeriodCount":10}],""" +
                    """"availableBenefits":[{"key":"premium_month","priceInPoints":100}]}""",
            )
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
        points.close()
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

    /**
     * The rewards screen as the signed-in user's account screen opens it, online, with the user's
     * points store on the points service and one stored scan not uploaded yet.
     */
    private fun openFromTheAccountScreen(): Fragment {
        val component = signedInWithAccounts(DalnoRoInjectors::register)
        val app = component.application
        // The points store is made on the points service; the rest stays on the stand-in.
        System.setProperty(BaseUrlSetting.PROPERTY, points.url)
        AccountsInjectors.pointsRepository(component)
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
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
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!

        val controller = Robolectric.buildActivity(AccountsAndAgreementsActivity::class.java)
        controller.get().setTheme(R.style.Theme_FeiSki)
        val activity = controller.setup().get()
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }
        val account = activity.supportFragmentManager.findFragmentByTag(AccountAndAgreementsFragment.Tag)!!
        ViewModelProvider(account)[AccountsAndAgreementsViewModel::class.java].handleAction(AgreementsViewAction.GetPremiumForScansClicked)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.single { it is DalnoRoFragment }
    }
}
