package app.marks4

import app.agreement.data.AuthenticationRepository
import app.auth.User2
import app.display2.ScanMode
import app.files.FileInfo
import app.files.FileStatus2
import app.injection2.HistoryInjectors
import app.injection2.SubcomponentFactories
import app.network2.BaseUrlSetting
import app.scan.model.Scan
import eu.eldenia.app.SonarApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The scan history's review prompt, with the rule that the history's injectors build. */
@RunWith(RobolectricTestRunner::class)
class SharedMarksCheckerTest {

    @After
    fun clearBaseUrl() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
    }

    @Test
    fun promptsAnAgreedUserWithARecentScanAndNoGadgetConnected() = runBlocking {
        // No web service here: the contests' calls would go to a closed port on this machine.
        System.setProperty(BaseUrlSetting.PROPERTY, "http://localhost:9")
        val application = RuntimeEnvironment.getApplication() as SonarApplication
        val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        val users = application.userRepository as AuthenticationRepository
        val account = User2.empty.copy(id = 42, email = "angler@example.com", emailStatus = "validated")
        users.saveUser(account)
        val rule = HistoryInjectors.ratePredicate(component)
        // Nothing stored yet.
        assertFalse(rule.shouldDisplay() as Boolean)

        // A scan of a quarter of an hour, in the app's document store.
        component.storeGraph.localRepository.insert(Scan(
            scanId = "lake-1", duration = 900_000L, created = 1_000L, updated = 0L, endTime = 901_000L,
            scanMode = ScanMode.Boat, mac = "00:11:22:33:44:55", text = "Lake", location = null,
            data = FileInfo("lake-1-db", 2_048L, FileStatus2.Local),
        ))
        assertTrue(rule.shouldDisplay() as Boolean)

        // An account whose email is still to be validated is never asked.
        users.saveUser(account.copy(emailStatus = "pending"))
        assertFalse(rule.shouldDisplay() as Boolean)
    }
}
