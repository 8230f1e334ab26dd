/*
 * Applies FirmwareUpdateMiddleware and GadgetMessageMiddleware to one synchronous store and checks
 * the message list that the test shares with them through a MutableStateFlow. Firmware states are
 * pushed into the extender's connection flow and end up as at most one FirmwareUpdate entry,
 * without reaching the reducer. Premium actions add and clear a message and do reach the reducer.
 * The other dependencies answer null to every call. Dispatchers.Unconfined makes each emission
 * take effect before tryEmit returns, so assertions can follow right away.
 */
package app.middleware

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import analytics.AnalyticsService
import app.base.IdentifiedObject
import app.connection2.SonarType
import app.device5.DeviceConnection
import app.device5.FirmwareUpdateState
import app.event2.LoginAction
import app.event2.OnClientIdOnlineValidationRequired
import app.event2.OnRetryVerifyPremiumLater
import app.event2.ScanState
import app.event2.SystemPermissionInit
import app.event2.UiMessage
import app.firmware.SonarInfoSource
import app.flow2.Middleware
import app.flow2.applyMiddleware
import app.flow2.createSyncStore
import app.flow2.dispatch
import app.scan.splitter.ScanScreenState
import app.scan.splitter.SystemPermissionState
import app.sonar2.DeviceConnector
import gadget.GadgetConnectionManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scan screen's firmware update middleware and its message middleware, in one store. */
// Under Robolectric: the gadget interface names SonarFrequency, whose class loads the sonar SDK's native constants.
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateMessageTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own scope, flows, log and
     * store.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The spare buffer lets tryEmit succeed even if the collector has not yet taken the previous
     * state.
     */
    private val connection = MutableSharedFlow<DeviceConnection>(extraBufferCapacity = 8)
    /**
     * The message middleware writes this list, and the test reads it.
     */
    private val messages = MutableStateFlow<List<IdentifiedObject>>(emptyList())
    private val reduced = mutableListOf<Any>()

    /** A range extender whose controller has not answered: only its connection flow speaks. */
    private val extender = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GadgetConnectionManager::class.java)) { _, method, _ ->
        if (method.name == "getConnectionFlow") connection else null
    } as GadgetConnectionManager

    /**
     * Builds an instance of the interface whose every call returns null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Suppress("UNCHECKED_CAST")
    private val store = createSyncStore<ScanScreenState, Any>(
        reducer = { state, action -> reduced += action; state },
        // Bluetooth allowed.
        initialValue = ScanScreenState(permissionState = SystemPermissionState(bluetoothPermissionGranted = true)),
        observer = null,
    ).also {
        // Both middlewares wrap the same store, applied in this order.
        applyMiddleware(
            it,
            FirmwareUpdateMiddleware(scope, Dispatchers.Unconfined, extender, none<SonarInfoSource>(), none<AnalyticsService>(), none<DeviceConnector>())
                .getFlow() as Middleware<ScanScreenState, Any>,
            GadgetMessageMiddleware(messages, MutableSharedFlow()).getFlow() as Middleware<ScanScreenState, Any>,
        )
    }

    /**
     * Keeps only the firmware entries out of all messages.
     */
    private fun firmwareEntries() = messages.value.filterIsInstance<ScanState.FirmwareUpdate>()

    @Test
    fun anExtendersUpdateShowsOneMessageThatFollowsItsProgressAndGoesWhenItFails() {
        // The permission action comes first; the third test gets the same result through
        // LoginAction instead.
        store.dispatch(SystemPermissionInit(true, true, false, false, false))

        connection.tryEmit(FirmwareUpdateState.Start("updating"))
        // The start shows as one entry, at progress 0, for the range extender.
        assertEquals(
            listOf(ScanState.FirmwareUpdate(ScanState.FirmwareUpdate.Stage.Start, 0f, SonarType.RangeExtender.INSTANCE)),
            firmwareEntries(),
        )

        connection.tryEmit(FirmwareUpdateState.Progress(0.5f))
        connection.tryEmit(FirmwareUpdateState.Progress(0.75f))
        // The two progress states update the one entry to the last value, 0.75, instead of adding
        // entries.
        assertEquals(
            listOf(ScanState.FirmwareUpdate(ScanState.FirmwareUpdate.Stage.Progress, 0.75f, SonarType.RangeExtender.INSTANCE)),
            firmwareEntries(),
        )

        connection.tryEmit(FirmwareUpdateState.Failed)
        // A failed update removes the entry.
        assertEquals(emptyList<Any>(), firmwareEntries())
        // The update's own actions stop in the middlewares: only the permissions reach the reducer.
        assertEquals(listOf(SystemPermissionInit::class), reduced.map { it::class })
        scope.cancel()
    }

    @Test
    fun aPremiumThatCantBeVerifiedIsToldUntilTheUserPutsItOff() {
        store.dispatch(OnClientIdOnlineValidationRequired.INSTANCE)
        // The action that requires validation leaves exactly one message.
        assertEquals(listOf(UiMessage.UnableToVerifyPremium), messages.value)

        store.dispatch(OnRetryVerifyPremiumLater.INSTANCE)
        // Putting the check off clears the message.
        assertEquals(emptyList<Any>(), messages.value)
        // Both premium actions also reach the reducer.
        assertEquals(2, reduced.size)
        scope.cancel()
    }

    @Test
    fun afterASignInWithBluetoothAllowedAnUpdateIsShown() {
        // No permission action here: the initial state already grants Bluetooth.
        store.dispatch(LoginAction)

        connection.tryEmit(FirmwareUpdateState.Start("updating"))
        assertEquals(
            listOf(ScanState.FirmwareUpdate(ScanState.FirmwareUpdate.Stage.Start, 0f, SonarType.RangeExtender.INSTANCE)),
            firmwareEntries(),
        )
        scope.cancel()
    }
}
