package app.sync2

import android.content.Context
import android.content.ContextWrapper
import app.database4.ReplicationListener
import app.di.factories3.SyncModule
import app.injection2.MapPackagesInjectors
import app.injection2.StoreGraph
import app.marks3.Mark
import app.network2.BaseUrlSetting
import app.store.ApiResult
import app.store.CouchbaseUserStore
import eu.eldenia.app.api.injection.module.ApiModule
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.web.WebServicesStandIn
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class CouchbaseReplicationManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server starts when the test instance is built, so each test gets its own instance and
     * teardown closes it.
     */
    private val server = WebServicesStandIn().start()

    /** Another device's files: a fresh database of the same user. */
    private class OtherDevice(base: Context, private val files: File) : ContextWrapper(base) {
        // Returns itself, so code that asks for the application context still sees the redirected
        // files directory.
        override fun getApplicationContext() = this
        override fun getFilesDir() = files
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun aMarkSavedOnOneDatabaseIsPushedToTheSyncServiceAndPulledIntoAFreshOne() = runBlocking<Unit> {
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        val token = signIn("pike@example.com", "long-pass-1")
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", token).build()) }.build()
        val users = CouchbaseUserManagerImpl(
            CouchbaseUserStore(context.getSharedPreferences("couchbase", Context.MODE_PRIVATE)),
            ApiModule.provideMakaraApi(client),
        )
        // Casts the sync result to Success, so any other result fails here with
        // ClassCastException.
        users.setUser((users.syncUser() as ApiResult.Success).t)

        // Unconfined runs repository work in the calling thread.
        val phone = StoreGraph(context, Dispatchers.Unconfined)
        phone.marksRepository.saveMark(
            Mark(
                id = "dock-1", latitude = 54.6872, longitude = 25.2797, geocodedLocation = "Vilnius",
                userDefinedTime = "2023-11-14T22:13:20+0000", markData = MapMark.PlaceType.Dock,
            ),
        )
        // Built as HistoryInjectors.replicationManager builds it.
        val pushing = SyncModule.createReplicationManager(MapPackagesInjectors.networkState(context), phone.database, users)
        pushing.initReplications()
        // Unregistered in the finally block below.
        pushing.register()

        val tablet = StoreGraph(OtherDevice(context, File(context.filesDir, "tablet")), Dispatchers.Unconfined)
        val pulling = SyncModule.createReplicationManager(MapPackagesInjectors.networkState(context), tablet.database, users)
        // A listener added before the replications are made hears the pull that they make.
        val pullSettled = AtomicBoolean()
        pulling.addListener(object : ReplicationListener {
            override fun onActive() = Unit
            override fun onStopped() = pullSettled.set(true)
        })
        pulling.initReplications()
        pulling.startReplications()
        try {
            // singleOrNull gives null for zero marks or for several, so the wait goes on until
            // exactly one exists.
            val pulled = waitFor { tablet.marksRepository.getPoiMarks().getOrNull()!!.singleOrNull() }
            assertEquals("dock-1", pulled.id)
            assertEquals(MapMark.PlaceType.Dock, pulled.markData)
            assertEquals("Vilnius", pulled.geocodedLocation)
            // takeIf turns false into null, which keeps the wait going until the flag is set.
            waitFor { pullSettled.get().takeIf { it } }

            // A deletion goes the same way.
            phone.marksRepository.delete("dock-1")
            // The wait returns only once the tablet's mark list is empty.
            waitFor { tablet.marksRepository.getPoiMarks().getOrNull()!!.takeIf { it.isEmpty() } }
        } finally {
            pushing.unregister()
            pulling.stopReplications()
        }
    }

    /**
     * Calls read every 100 ms until it gives a non-null value or 15 seconds pass, then reads once
     * more and throws NullPointerException if that is null too. Thread.sleep blocks the thread
     * rather than suspending.
     */
    private suspend fun <T : Any> waitFor(read: suspend () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            read()?.let { return it }
            Thread.sleep(100)
        }
        return read()!!
    }

    private fun signIn(email: String, password: String): String {
        val http = OkHttpClient()
        fun post(route: String, body: JSONObject) = http.newCall(
            Request.Builder().url("${server.address}/rest/user/$route")
                .post(body.toString().toRequestBody("application/json".toMediaType())).build(),
        ).execute().use { it.body!!.string() }
        post("register", JSONObject().put("email", email).put("password", password))
        // The login response must carry a token field, which is passed on as the raw Authorization
        // value.
        return JSONObject(post("login", JSONObject().put("email", email).put("password", password))).getString("token")
    }
}
