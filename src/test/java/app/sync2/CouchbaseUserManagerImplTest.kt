package app.sync2

import android.content.Context
import app.network2.BaseUrlSetting
import app.store.ApiResult
import app.store.CouchbaseUserStore
import eu.eldenia.app.api.makara.MakaraApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.web.WebServicesStandIn

/** The sync user comes from api/sync, which only a sync server answers: here, its refusals. */
@RunWith(RobolectricTestRunner::class)
class CouchbaseUserManagerImplTest {
    private val server = WebServicesStandIn().start()

    @After
    fun tearDown() {
        System.clearProperty(BaseUrlSetting.PROPERTY)
        server.close()
    }

    @Test
    fun aRefusedSyncIsAnHttpFailureWithItsStatusAndAnUnreachableServerIsNull() = runBlocking {
        System.setProperty(BaseUrlSetting.PROPERTY, server.address)
        // Built as ApiModule.provideMakaraApi builds it.
        val api = Retrofit.Builder().client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BaseUrlSetting.resolve("https://makara.example/"))
            .build().create(MakaraApi::class.java)
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("couchbase", Context.MODE_PRIVATE)
        val manager = CouchbaseUserManagerImpl(CouchbaseUserStore(preferences), api)

        assertEquals(ApiResult.HttpFailure(401), manager.syncUser())
        // A refused sync stores no user.
        assertNull(manager.getUser())

        // With the server closed, the next call cannot connect.
        server.close()
        // An unreachable server yields null, not a failure object with a status.
        assertNull(manager.syncUser())
    }
}
