/*
 * Exercises CouchbaseDatabase2 through two readers: CouchbasePaletteRepository and MarkStore. The
 * palette test stores through one database object and reads, replaces and deletes through a second
 * over the same context. The mark test saves a home-point mark and a sonar mark, then expects only
 * the home point to be returned by the database's homePoints view.
 */
package app.database4

import app.palette.CouchbasePaletteRepository
import deeper.persistence.couchbase.data.entity.CouchbaseColorPalette
import deeper.persistence.couchbase.data.entity.CouchbaseMark
import deeper.persistence.couchbase.data.entity.CouchbaseMarkData
import deeper.persistence.couchbase.data.entity.CouchbaseMarkType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.marks.MarkStore

@RunWith(RobolectricTestRunner::class)
class CouchbaseDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun paletteStoredByOneRepositoryIsReadThroughThePaletteViewOfTheReopenedDatabase() = runBlocking {
        // Id, title, creation time and two colour values, all compared whole later.
        val palette = CouchbaseColorPalette("palette-1", "Shallows", 1_700_000_000_000L, listOf(0xFF336699L, 0xFF99CC33L))
        // updatePalette on a store that has no palette-1 still leaves it stored.
        CouchbasePaletteRepository(CouchbaseDatabase2(context)).updatePalette(palette)

        // A second CouchbaseDatabase2 over the same context must see what the first wrote.
        val reopened = CouchbasePaletteRepository(CouchbaseDatabase2(context))
        assertEquals(listOf(palette), reopened.fetchPalettes())

        // Saving under the same id replaces the stored palette, as the read below shows.
        reopened.savePalette(palette.copy(title = "Deep water"))
        assertEquals(palette.copy(title = "Deep water"), reopened.fetchPalette("palette-1"))

        // After deletion no palettes remain.
        reopened.delete("palette-1")
        assertTrue(reopened.fetchPalettes().isEmpty())
    }

    @Test
    fun marksSavedThroughTheMarkStoreAreReadBackAndOnlyHomePointsReachTheHomePointStore() = runBlocking {
        // One database object serves both MarkStore and the home-point view.
        val database = CouchbaseDatabase2(context)
        val marks = MarkStore(database)
        // The home point names scan "scan-1" as its session.
        marks.saveMark("home-1", mark("home-1", CouchbaseMarkType.WelmeNoHomePointType, CouchbaseMarkData.WelmeNoHomePoint(listOf("scan-1"), true)))
        marks.saveMark("sonar-1", mark("sonar-1", CouchbaseMarkType.SonarMarkType, CouchbaseMarkData.SonarMark(12_000L, 3.5, 14.0)))

        assertEquals(setOf("home-1", "sonar-1"), marks.getAllMarks().map { it.id }.toSet())
        // The saved depth 3.5 must come back unchanged inside SonarMark data.
        assertEquals(3.5, (marks.getMark("sonar-1").markData as CouchbaseMarkData.SonarMark).depth!!, 0.0)

        // load returns an untyped list, so the element type is asserted by an unchecked cast.
        @Suppress("UNCHECKED_CAST") val homePoints = database.homePoints().load() as List<CouchbaseMark>
        // single() requires that the sonar mark did not reach the home-point view.
        val homePoint = homePoints.single()
        assertEquals("home-1", homePoint.id)
        assertEquals(54.6872, homePoint.latitude, 0.0)
        assertEquals(1_700_000_000_000L, homePoint.created)
        assertEquals(listOf("scan-1"), (homePoint.markData as CouchbaseMarkData.WelmeNoHomePoint).sessions)
    }

    /**
     * Every field is fixed except id, type and data; markType stores the type's string form.
     */
    private fun mark(id: String, type: CouchbaseMarkType, data: CouchbaseMarkData) = CouchbaseMark(
        id = id, latitude = 54.6872, longitude = 25.2797, title = "Lake", geocodedLocation = null,
        markDescription = null, markPhotos = emptyList(), associatedSession = null,
        userDefinedTime = "2023-11-14T22:13:20+0000", created = 1_700_000_000_000L, updated = 1_700_000_000_000L,
        markType = type.type, markData = data,
    )
}
