/*
 * Checks that ConnectionStateReducer, MapPackageStateReducer and ScanStateReducer, chained in one
 * store, each update their own part of ScanScreenState. Every action passes through all three in
 * that order, each taking the previous one's result, so the test also shows that each reducer
 * leaves the others' parts alone.
 */
package app.mission

import app.connection2.SonarType
import app.display2.ScanMode
import app.event2.OnScanModeChanged
import app.event2.MapPackageAction
import app.flow2.createStore
import app.mission2.OnGadgetConnecting
import app.mission2.OnGadgetNotConnected
import app.scan.splitter.OfflineMapPackage
import app.scan.splitter.ScanScreenState
import app.ui.centering.ConnectionState
import eu.eldenia.app.feature.map.packages.MapPackagesManager.MapPackage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanScreenReducersTest {

    @Test
    fun actionsDispatchedThroughTheStoreReachTheScanScreenState() {
        // Unconfined: the store's collector reduces each action as soon as it is sent.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val connection = ConnectionStateReducer()
        val mapPackage = MapPackageStateReducer()
        val scan = ScanStateReducer()
        val store = scope.createStore<ScanScreenState, Any>(
            reducer = { state, action ->
                scan.reduce(mapPackage.reduce(connection.reduce(state, action), action), action)
            },
            initialValue = ScanScreenState(),
            onState = null,
        )

        store.dispatch(OnGadgetConnecting(SonarType.WifiSonar.INSTANCE))
        assertEquals(ConnectionState.ConnectingToSonar, store.state.gadgetConnectionState)

        // No device was used before, so the error decides: low battery wins over out of water.
        store.dispatch(OnGadgetNotConnected(SonarType.WifiSonar.INSTANCE, wasBatteryLow = true, wasOutOfWater = true))
        assertEquals(ConnectionState.SonarBatteryIsEmpty, store.state.gadgetConnectionState)

        val downloading = MapPackage.Base("lt", "Lithuania", 1024L, MapPackage.Status.Downloading(0.25f))
        store.dispatch(MapPackageAction(downloading))
        // The downloading package's id, name, size of 1024 and progress of 0.25 are copied into
        // the offline map package.
        assertEquals(OfflineMapPackage("lt", "Lithuania", 1024L, 0.25f), store.state.offlineMapPackage)
        // The map package action leaves the connection state as the earlier error set it.
        assertEquals(ConnectionState.SonarBatteryIsEmpty, store.state.gadgetConnectionState)

        store.dispatch(OnScanModeChanged(ScanMode.Ice))
        // The scan mode lands in the scan component's draw model.
        assertEquals(ScanMode.Ice, store.state.scanComponentState.drawModel.scanMode)
        scope.cancel()
    }
}
