/*
 * Checks that the handler from ListenerFactory passes events to its sink and turns a sink's
 * exception into a failure value instead of letting it escape.
 */
package analytics

import app.error2.UnknownFailure
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnalyticsEventHandlerTest {

    /**
     * Throws the given exception, when one is set, before recording, so a failing sink records
     * nothing.
     */
    private class RecordingSink(private val failure: RuntimeException? = null) : AnalyticsSink {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(event: AnalyticsEvent) {
            failure?.let { throw it }
            events += event
        }
        override fun setUserId(userId: String?) {}
    }

    @Test
    fun `an event reaches the sink, and a sink's error comes back as a failure`() = runBlocking {
        val sink = RecordingSink()
        val handler: AnalyticsService = ListenerFactory.newInstance(sink)
        assertEquals(Either.Right(Unit), handler(AnalyticsEvent.AppOpen))
        assertEquals(listOf<AnalyticsEvent>(AnalyticsEvent.AppOpen), sink.events)

        val error = IllegalStateException("offline")
        val result = ListenerFactory.newInstance(RecordingSink(error))(AnalyticsEvent.AppClose)
        // The cause of the UnknownFailure is the very exception the sink threw, checked by
        // identity.
        assertTrue(result is Either.Left && (result.value as UnknownFailure).cause === error)
    }
}
