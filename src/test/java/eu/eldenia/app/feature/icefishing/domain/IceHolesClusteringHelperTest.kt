package eu.eldenia.app.feature.icefishing.domain

import app.geo2.GeoLocation
import app.immerse.Depth
import app.immerse.Immerse
import app.immerse.ImmerseBundle
import app.injection2.LakeCardInjectors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Ice holes drilled within a few metres of each other are one hole; the active one follows the time. */
class IceHolesClusteringHelperTest {

    private fun hole(id: Long, start: Long, latitude: Double) =
        Immerse(id, LongRange(start, start), GeoLocation(latitude, 25.0), Depth.default)

    @Test
    fun nearbyHolesAreBundledAndTheActiveHoleFollowsTheTimestamp() {
        val helper = LakeCardInjectors.iceHolesClusteringHelper()
        val first = hole(1, 0, 54.0)
        val nearby = hole(2, 10, 54.00001) // about 1 m north of the first
        val far = hole(3, 20, 54.001) // about 110 m north

        helper.set(listOf(far, nearby, first))
        helper.activatePrireTiaAtTimestamp(5)
        val bundle = helper.stateFlow.value.active
        assertTrue(bundle is ImmerseBundle)
        assertEquals(listOf(first, nearby), (bundle as ImmerseBundle).items)

        // The last hole's range ends where it starts, so a later time falls back to the latest hole.
        helper.activatePrireTiaAtTimestamp(25)
        assertEquals(far, helper.stateFlow.value.active)
    }
}
