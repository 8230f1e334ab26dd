/*
 * Runs the app's start-up against a local web service to check the session refresh. In the first
 * test, a stored token that ran out at the epoch is replaced once the phone comes online. In the
 * second, a token the service refuses is kept. Each test stores the session first, then builds a
 * component, starts sync and fires the connectivity callbacks, in that order, so the component
 * starts with the expired session. Results are watched by polling with waitFor, which idles the
 * main looper between reads.
 */
package app.injection2

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.os.Looper
import app.agreement.data.AuthenticationRepository
import app.auth.AuthorizationToken
import app.auth.NativeLogin
import app.auth.User2
import app.auth.isValid
import app.di.factories3.DataModule
import app.di.factories3.SyncModule
import app.marks3.Mark
import app.network2.BaseUrlSetting
import app.sync2.CouchbaseUserManagerImpl
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.api.injection.module.ApiModule
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.web.WebServicesStandIn
import android.preference.PreferenceManager
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SessionRefreshTest {
    companion object {
        /**
         * One server serves the whole class: it starts before the first test and closes after the
         * last.
         */
        private val server = WebServicesStandIn()

        @BeforeClass
        @JvmStatic
        fun startWebServices() {
            server.start()
            // Code that reads this system property for its base address is sent to the local
            // server for every test in the class.
            System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        }

        @AfterClass
        @JvmStatic
        fun stopWebServices() {
            // Cleared so that later test classes don't inherit an address that no longer answers.
            System.clearProperty(BaseUrlSetting.PROPERTY)
            server.close()
        }
    }

    private val application = RuntimeEnvironment.getApplication() as SonarApplication

    /** Another device's files: a fresh database of the same user. */
    private class OtherDevice(base: Context, private val files: File) : ContextWrapper(base) {
        /**
         * Returning itself keeps code that asks for the application context inside this wrapper,
         * so it too sees the separate files directory and not the real application's.
         */
        override fun getApplicationContext() = this
        override fun getFilesDir() = files
    }

    @Test
    fun anExpiredTokenIsRefreshedAtTheStartAndTheReplicationsAreMadeAgain() {
        register("pike@example.com", "long-pass-1")
        val users = application.userRepository as AuthenticationRepository
        runBlocking { users.signInWithEmail(NativeLogin("pike@example.com", "long-pass-1")) }
        val expired = users.data
        // Date(0) is the epoch, so the stored token is expired. It must be stored before the
        // component below is built, so that the start sees it.
        runBlocking { users.storeData(expired.copy(validTill = Date(0))) }
        val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
        val marks = component.storeGraph.marksRepository

        SyncInjectors.start(component)
        // The phone is online.
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        // Tells each registered network callback that the active network's capabilities changed,
        // which is how the test brings the phone online.
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }

        // The web stand-in answers the expired token with a new one, which is stored.
        val fresh = waitFor { users.data.takeIf { it.token != expired.token } }
        assertTrue(fresh.isValid())
        assertEquals(expired.userId, fresh.userId)
        // The refresh ends with the profile check: the account's email is not validated yet, so
        // the day's check is noted.
        waitFor { component.userSettings.lastOpenedAt.takeIf { it > 0 } }

        // The replications were made again, over the reset document store: a mark saved now
        // reaches the sync service, and a fresh database of the same user pulls it.
        runBlocking { marks.saveMark(mark("after")) }
        // A second user manager built from the same default preferences and API client, so the
        // pulling side replicates for the same signed-in user.
        val syncUsers = CouchbaseUserManagerImpl(
            DataModule.provideScanCache(PreferenceManager.getDefaultSharedPreferences(application)),
            ApiModule.provideMakaraApi(application.okHttpClient),
        )
        // Unconfined runs the tablet store's coroutines on the calling thread, and its database
        // lives under filesDir/tablet, apart from the app's own.
        val tablet = StoreGraph(OtherDevice(application, File(application.filesDir, "tablet")), Dispatchers.Unconfined)
        val pulling = SyncModule.createReplicationManager(MapPackagesInjectors.networkState(application), tablet.database, syncUsers)
        pulling.initReplications()
        pulling.startReplications()
        try {
            // singleOrNull gives null for no marks or several, so waitFor keeps polling until
            // exactly one arrives. A failed result makes the !! throw at once.
            val pulled = waitFor { runBlocking { tablet.marksRepository.getPoiMarks().getOrNull()!!.singleOrNull() } }
            assertEquals("after", pulled.id)
        } finally {
            // Both replication managers are stopped even when the assertion fails, so their
            // background work does not carry into the next test.
            pulling.stopReplications()
            HistoryInjectors.replicationManager(component).stopReplications()
        }
    }

    @Test
    fun aRefreshThatTheWebServiceRefusesKeepsTheTokenAndStillChecksTheProfile() {
        val users = application.userRepository as AuthenticationRepository
        runBlocking {
            // The token belongs to user 9, was never issued by the server and has already expired.
            // The matching user record gives the start a profile with an email to check.
            users.storeData(AuthorizationToken.empty.copy(userId = 9, token = "unknown-token", validTill = Date(0)))
            users.saveUser(User2.empty.copy(id = 9, email = "perch@example.com"))
        }
        val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories

        SyncInjectors.start(component)
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, ShadowNetworkCapabilities.newInstance())
        }

        // A refused refresh is no TokenRefreshFailedAction: the profile is checked with the token
        // that is kept (an email that is not validated notes the day's check).
        waitFor { component.userSettings.lastOpenedAt.takeIf { it > 0 } }
        assertEquals("unknown-token", users.data.token)
    }

    private fun mark(id: String) = Mark(
        id = id, latitude = 54.6872, longitude = 25.2797, geocodedLocation = "Vilnius",
        userDefinedTime = "2023-11-14T22:13:20+0000", markData = MapMark.PlaceType.Dock,
    )

    /**
     * Polls for up to 15 s, retrying every 100 ms, and idles the main looper before each read so
     * that work posted there has run. After the deadline, one last read that is still null fails
     * the test through !!.
     */
    private fun <T : Any> waitFor(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(100)
        }
        return read()!!
    }

    private fun register(email: String, password: String) {
        // Creates the account on the server's register endpoint. The response is only closed, and
        // its status is never checked.
        OkHttpClient().newCall(
            Request.Builder().url("${server.address}/rest/user/register")
                .post(JSONObject().put("email", email).put("password", password).toString().toRequestBody("application/json".toMediaType()))
                .build(),
        ).execute().close()
    }
}
