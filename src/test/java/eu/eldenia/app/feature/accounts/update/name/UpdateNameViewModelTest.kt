/*
 * Checks that a name the update call rejects brings the wrong-format event. The fake update
 * records each name it gets and always fails with SuccessState.INSTANCE. The user loader throws,
 * so confirming must not load the user. Events are collected on the main dispatcher while the main
 * looper is drained after the confirm click.
 */
package eu.eldenia.app.feature.accounts.update.name

import android.os.Looper
import app.agreement.SuccessState
import app.auth2.DataSink
import app.auth2.Notifier
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateNameViewModelTest {

    @Test
    fun rejectedNameShowsFormatErrorInsteadOfClosing() {
        val sentNames = mutableListOf<Any?>()
        val updateUserName = object : Notifier {
            override suspend fun invoke(data: Any?): Any? {
                sentNames += data
                // Every call fails, so the only way to pass is the view model's failure handling.
                return Result.Failure(SuccessState.INSTANCE)
            }
        }
        // The data sink throws, so the confirm click must not load the user.
        val viewModel = UpdateNameViewModel(DataSink { error("no user load on confirm") }, updateUserName)
        val events = mutableListOf<UpdateNameEvent>()
        // Main.immediate lets the collector subscribe at once on the test thread, before the click
        // is dispatched.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        // Collects every event so the assert can check there was exactly one.
        scope.launch { viewModel.event.collect { events += it } }

        viewModel.dispatch(UpdateNameAction.ConfirmClicked("bad name"))
        // Runs the queued work, so the update and its failure event happen before the scope is
        // cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling stops the endless collect so the test can finish.
        scope.cancel()

        assertEquals(listOf<Any?>("bad name"), sentNames)
        // The only event is the format error, with no close event beside it.
        assertEquals(listOf<UpdateNameEvent>(UpdateNameEvent.ShowWrongNameFormatView), events)
    }
}
