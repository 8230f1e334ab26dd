package app.injection2

import android.Manifest
import androidx.lifecycle.ViewModelStore
import testing.openReview
import app.boat.BoatCalibrationStage
import app.connection2.ConnectionManager
import app.injection.factories.MapScanViewModel
import app.mission.events.ConnectionStatus
import app.mission.events.StageResult
import app.mission2.MissionAction
import app.mission2.ProgressIndicatorAction
import app.mission2.ProgressIndicatorAction.Kind
import eu.eldenia.app.SonarApplication
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.waitFor

/**
 * The scan review's supplementary features (GadgetConnectionEffects) as ScanReviewStoreInjectors
 * builds its store: with Bluetooth allowed, the bait boat's compass calibration, as the app's one
 * connection manager reports it, reaches the review's store as its progress indicator.
 */
@RunWith(RobolectricTestRunner::class)
class ScanReviewGadgetCalibrationTest {

    private val application = RuntimeEnvironment.getApplication() as SonarApplication
    private val component = SubcomponentFactories.newFactory().create(application) as SubcomponentFactories
    private val models = ViewModelStore()

    /** The progress indicator actions that the review's store was handed. */
    private val shown = CopyOnWriteArrayList<ProgressIndicatorAction>()

    @Before
    fun allowBluetooth() {
        shadowOf(application).grantPermissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
        )
    }

    /** Opens the review as its activity does (its start tells the store the permissions). */
    private fun review(): MapScanViewModel {
        val review = models.openReview(component) { action -> if (action is ProgressIndicatorAction) shown += action }
        ShadowLooper.idleMainLooper()
        return review
    }

    /** The boat's calibration state, as the connection's handlers hand their states to the manager. */
    private fun boatReports(state: StageResult) {
        ConnectionManager::class.java.getDeclaredMethod("onDeviceStateChanged", ConnectionStatus::class.java)
            .apply { isAccessible = true }
            .invoke(component.connectionManager, state)
    }

    private fun assertShown(vararg expected: ProgressIndicatorAction) =
        waitFor({ "$shown" }) { shown.size >= expected.size }.also { assertEquals(expected.toList(), shown.toList()) }

    @After
    fun closeTheReview() {
        models.clear()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theBoatsCalibrationProgressReachesTheReviewsStore() {
        review()
        boatReports(StageResult.Progress(BoatCalibrationStage.firstStage, 0.25f))
        boatReports(StageResult.Progress(BoatCalibrationStage.secondStage, null))
        boatReports(StageResult.Success)
        assertShown(
            ProgressIndicatorAction(Kind.ProgressSteady, 0.25f),
            ProgressIndicatorAction(Kind.ProgressRotate, 0f),
            ProgressIndicatorAction(Kind.Finish),
        )
    }

    @Test
    fun aRotatingFailureIsShownOncePerCalibrationAndASteadyOneNever() {
        val review = review()
        boatReports(StageResult.Failed(BoatCalibrationStage.firstStage))
        boatReports(StageResult.Failed(BoatCalibrationStage.secondStage))
        // A retry keeps the calibration: its next failure is not shown again.
        review.dispatch(MissionAction.RetryCalibration)
        boatReports(StageResult.Failed(BoatCalibrationStage.secondStage))
        boatReports(StageResult.Progress(BoatCalibrationStage.firstStage, 0.5f))
        assertShown(ProgressIndicatorAction(Kind.Fail), ProgressIndicatorAction(Kind.ProgressSteady, 0.5f))

        // A new calibration shows its first rotating failure.
        review.dispatch(MissionAction.StartCalibration)
        boatReports(StageResult.Failed(BoatCalibrationStage.secondStage))
        assertShown(
            ProgressIndicatorAction(Kind.Fail), ProgressIndicatorAction(Kind.ProgressSteady, 0.5f),
            ProgressIndicatorAction(Kind.Fail),
        )
    }
}
