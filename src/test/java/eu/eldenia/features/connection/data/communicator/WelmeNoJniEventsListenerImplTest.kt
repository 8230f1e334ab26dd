package eu.eldenia.features.connection.data.communicator

import app.boat.BoatCalibrationStage
import app.firmware.EmptyFirmwareSource
import app.mission.events.ConnectionStatus
import app.mission.events.StageResult
import com.lanreren.deeper.communication.ByteContainer
import java.util.ArrayDeque
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bait boat's calibration, as its SDK reports it to the app: a status callback sets the status
 * that later progress callbacks keep, and a failure names the stage reached before it.
 */
@RunWith(RobolectricTestRunner::class)
class WelmeNoJniEventsListenerImplTest {

    @Test
    fun calibrationCallbacksBecomeStageResults() {
        val events = MutableSharedFlow<ConnectionStatus>(replay = 16)
        val listener = WelmeNoJniEventsListenerImpl(events, ArrayDeque<ByteContainer>(), EmptyFirmwareSource())

        listener.onCalibrationStatusChanged(0, 2)
        listener.onCalibrationProgressChanged(1, 0.5f)
        listener.onCalibrationStatusChanged(1, 1)
        listener.onCalibrationStatusChanged(2, 0)

        assertEquals(
            listOf(
                StageResult.Progress(BoatCalibrationStage(0), 0f),
                StageResult.Progress(BoatCalibrationStage(1), 0.5f),
                StageResult.Failed(BoatCalibrationStage(1)),
                StageResult.Success,
            ),
            events.replayCache,
        )
    }
}
