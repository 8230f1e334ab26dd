/*
 * Runs CallLogSync twice with the same device parameters against the gadget-location store from
 * the app's component. The first run has no phone location and the second has one, and both must
 * return Right(Unit), so a sync with no location is not an error. Afterwards exactly one record
 * must exist, carrying the second run's latitude.
 */
package app.calllog.sync

import android.location.Location
import app.injection2.SubcomponentFactories
import app.injection2.WorkInjectors
import app.location5.LocationSource
import app.result.Result
import arrow.core.Either
import device.DeeperModel
import eu.eldenia.app.SonarApplication
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A connected gadget's location goes into the gadget-location store, once a day. */
@RunWith(RobolectricTestRunner::class)
class CallLogSyncTest {
    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    private val store = WorkInjectors.gadgetLocations(component)
    private var phoneLocation: Location? = null
    /**
     * getLastLocation returns whatever phoneLocation holds at the moment of the call, which lets
     * the test set a location between the two syncs; the location flow is empty.
     */
    private val phone = object : LocationSource {
        override fun getSource() = emptyFlow<Location>()
        override fun getLastLocation() = phoneLocation
    }

    @Test
    fun aGadgetSeenWithoutAPlaceGetsThePhonesNextLocationAndNoSecondRecord() = runBlocking {
        val sync = CallLogSync(store, application.userRepository, phone)
        val params = DeviceParams.Params("0011223344AA", "mcu-1", DeeperModel.DEEPER_CHIRP_PLUS_2, 4)

        assertEquals(Either.Right(Unit), sync(params))
        phoneLocation = Location("").apply { latitude = 54.6872; longitude = 25.2797 }
        assertEquals(Either.Right(Unit), sync(params))

        // The cast fails unless fetching returned Success, and single() fails if the second sync
        // added a second record.
        val record = (store.fetchLocalRecords() as Result.Success).value.single()
        // The model is stored as its display text, cpuId stays null although mcu-1 was passed, and
        // the latitude is the one set before the second sync.
        assertEquals(listOf("0011223344AA", "Deeper CHIRP+2", null, 54.6872),
            listOf(record.mac, record.model, record.cpuId, record.location?.latitude))
    }
}
