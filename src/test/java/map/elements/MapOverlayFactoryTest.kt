package map.elements

import android.location.Location
import app.location2.ResourceProvider2
import app.map.CastingLevel
import app.map.CastingRadiusVector
import eu.eldenia.app.feature.map.injection.MapModule
import eu.eldenia.core.enums.Units
import eu.eldenia.features.map.domain.entity.CastingRadiusRange
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The casting radius rings that the scan review's map draws around the user. */
@RunWith(RobolectricTestRunner::class)
class MapOverlayFactoryTest {

    private val factory = RuntimeEnvironment.getApplication().let {
        MapElementProvider.create(MapModule.provideProjection(), MapModule.provideMapStyleProviderImpl(it), Dispatchers.Default, ResourceProvider2(it))
    }

    private fun rings(value: Float): List<CastingRadiusVector> {
        val location = Location("").apply { latitude = 0.0; longitude = 0.0 }
        @Suppress("UNCHECKED_CAST")
        return factory.calculateCastingRadius(location, CastingRadiusRange(value, Units.METRIC)) as List<CastingRadiusVector>
    }

    @Test
    fun ringsAreAThirdOfTheRangeApartWithASecondaryRingBetweenWhenTheGapIsWide() {
        // 500 m: rings 170 m apart down to 160; the ring halfway is drawn while it is at least half its outer ring.
        val wide = rings(500f)
        assertEquals(
            listOf("500" to CastingLevel.Main, "415" to CastingLevel.Secondary, "330" to CastingLevel.Main,
                "245" to CastingLevel.Secondary, "160" to CastingLevel.Main),
            wide.map { it.textRadius to it.type },
        )
        // The outer ring runs 500 m east of the user at its start (a degree of longitude is 111.32 km at the equator).
        assertEquals(500.0 / 111_319.49, wide.first().vector[0].x, 1e-7)
        // 30 m: rings 10 m apart, too close for a ring between.
        assertEquals(listOf("30", "20", "10"), rings(30f).map { it.textRadius })
    }
}
