/*
 * Writes one weather place through the places data source of one store graph, and a plain dock
 * mark straight through a mark store on that graph's database. It then reads back through a second
 * store graph on the same context. The reader must return only the weather place and find it by
 * its numeric place id. After the place is deleted, the reader's list must be empty.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.couchbase

import app.injection2.StoreGraph
import app.marks.mapping.toCouchbaseMark
import app.marks3.Mark
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.features.marks.domain.entity.MapMark
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.marks.MarkStore

@RunWith(RobolectricTestRunner::class)
class CouchbasePlacesDataSourceTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun savedWeatherPlacesAreReadBackFromTheMarksAndOtherMarksAreLeftOut() = runBlocking {
        val graph = StoreGraph(context)
        val place = Place(
            id = "place-1", placeId = 593116L, shortTitle = "Vilnius", longTitle = "Vilnius, Lithuania",
            geocodedLocation = "Vilnius", latitude = 54.6872, longitude = 25.2797,
            createdAt = 1_700_000_000_000L, updatedAt = 1_700_000_000_000L, isFavorite = false,
        )
        graph.placesDataSource.savePlace(place)
        MarkStore(graph.database).saveMark("dock-1", Mark(
            id = "dock-1", latitude = 54.0, longitude = 25.0, geocodedLocation = null,
            userDefinedTime = "2023-11-14T22:13:20+0000", markData = MapMark.PlaceType.Dock,
        ).toCouchbaseMark())

        // A fresh graph on the same context, so the checks below go through what was stored rather
        // than through the writer's instance.
        val reader = StoreGraph(context).placesDataSource
        // single() fails if nothing was stored, and also if the dock mark came back as a place.
        val loaded = reader.getPlaces().single()
        assertEquals("place-1", loaded.id)
        assertEquals(593116L, loaded.placeId)
        assertEquals("Vilnius, Lithuania", loaded.longTitle)
        assertEquals(true, loaded.isFavorite)
        // Lookup is by the numeric placeId 593116, not by the string id "place-1".
        assertEquals("Vilnius", reader.getPlace(593116L)!!.shortTitle)

        // Deleting by the loaded object; afterwards the whole list is empty, not just missing this
        // id.
        reader.deletePlace(loaded)
        assertEquals(emptyList<Place>(), reader.getPlaces())
    }
}
