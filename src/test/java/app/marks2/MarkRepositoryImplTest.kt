/*
 * Checks the marks repository across two separate StoreGraph instances built on the same
 * application context: what the first saves, the second reads back. Places, with a PlaceType, are
 * listed by getPoiMarks. Catches, as ZaldeTro, are listed by getSpecialMarks. Both kinds are
 * listed by getShareableMarks. Update and delete are then checked through the second instance.
 */
package app.marks2

import app.injection2.StoreGraph
import app.marks3.Mark
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MarkRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new StoreGraph, so the saver and the reader share only the context.
     */
    private fun repository() = StoreGraph(context, Dispatchers.Unconfined).marksRepository

    private fun mark(id: String, data: MapMark) = Mark(
        id = id, latitude = 54.6872, longitude = 25.2797, geocodedLocation = "Vilnius",
        userDefinedTime = "2023-11-14T22:13:20+0000", markData = data,
    )

    @Test
    fun marksSavedByOneRepositoryAreSortedIntoPlacesAndCatchesByTheReopenedDatabase() = runBlocking {
        val saver = repository()
        // The bait text has spaces around it, and the read below expects them trimmed.
        val catch = MapMark.ZaldeTro(fishId = "pike", length = 64.0, bait = FishingBait("other", "  Frog "))
        // saveMark returns the mark it saved, type included.
        assertEquals(MapMark.PlaceType.Dock, saver.saveMark(mark("dock-1", MapMark.PlaceType.Dock)).getOrNull()!!.markData)
        saver.saveMark(mark("catch-1", catch))

        val reader = repository()
        assertEquals(listOf("dock-1"), reader.getPoiMarks().getOrNull()!!.map { it.id })
        val special = reader.getSpecialMarks().getOrNull()!!.single().markData as MapMark.ZaldeTro
        assertEquals(catch.copy(bait = FishingBait("other", "Frog")), special)
        assertEquals(setOf("dock-1", "catch-1"), reader.getShareableMarks().getOrNull()!!.map { it.id }.toSet())

        // Updating with a new type and title replaces both in storage.
        reader.updateMark(mark("dock-1", MapMark.PlaceType.Shop).copy(title = "Bait shop"))
        assertEquals("Bait shop", reader.getMark("dock-1").getOrNull()!!.title)
        assertEquals(MapMark.PlaceType.Shop, reader.getMark("dock-1").getOrNull()!!.markData)

        reader.delete("catch-1")
        // After the catch is deleted, only the dock is left in the shareable list.
        assertEquals(listOf("dock-1"), reader.getShareableMarks().getOrNull()!!.map { it.id })
    }
}
