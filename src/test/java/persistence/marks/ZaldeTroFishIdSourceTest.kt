/*
 * Saves four catch marks to the app's store and checks the fish ids the source gives from them,
 * newest first and each once, with a catch without a fish left out.
 */
package persistence.marks

import app.injection2.StoreGraph
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZaldeTroFishIdSourceTest {

    /**
     * Builds a catch_log mark with ZaldeTro data; created and updated share the one timestamp,
     * which sets the order.
     */
    private fun catch(id: String, created: Long, fishId: String?) = CouchbaseMark(
        id = id, latitude = 54.0, longitude = 25.0, title = null, geocodedLocation = null,
        markDescription = null, markPhotos = emptyList(), associatedSession = null,
        userDefinedTime = "2023-11-14T22:13:20+0000", created = created, updated = created,
        markType = "catch_log", markData = CouchbaseMarkData.ZaldeTro(fishId = fishId),
    )

    @Test
    fun `the stored catches give their fish ids, newest first and each once`() = runBlocking {
        // The store is opened on the database of a StoreGraph built for this test.
        val store = MarkStore(StoreGraph(RuntimeEnvironment.getApplication()).database)
        // Newest first the catches are c4 (no fish), c2 perch, c3 pike and c1 pike; dropping the
        // null and the second pike leaves perch then pike.
        store.saveMark("c1", catch("c1", 1_700_000_001_000L, "pike"))
        store.saveMark("c2", catch("c2", 1_700_000_003_000L, "perch"))
        store.saveMark("c3", catch("c3", 1_700_000_002_000L, "pike"))
        store.saveMark("c4", catch("c4", 1_700_000_004_000L, null))

        val ids = ZaldeTroFishIdSource(store).execute().map { it.value }.toList()

        assertEquals(listOf("perch", "pike"), ids)
    }
}
