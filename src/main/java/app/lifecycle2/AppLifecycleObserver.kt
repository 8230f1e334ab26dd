/*
 * Ties app-wide work to the foreground state of a lifecycle owner. On start it logs an open event,
 * starts replications and schedules the periodic session upload worker. On stop it logs a close
 * event and undoes both of them. The work runs again on each start and stop pair.
 */
package app.lifecycle2

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import analytics.AnalyticsEvent
import analytics.AnalyticsSink
import app.database4.ReplicationManager
import eu.eldenia.app.work.PeriodicSessionUploadFileWorker
import logging.Logger as Log

internal class AppLifecycleObserver(
    val context: Context,
    val analytics: AnalyticsSink,
    val replicationManager: ReplicationManager
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Log.i("onStateChanged() called with: source = [$source], event = [$event]")
        // Other events, such as ON_CREATE or ON_RESUME, are ignored on purpose, so the work
        // follows only the visible start and stop transitions.
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                analytics.logEvent(AnalyticsEvent.AppClose)
                replicationManager.stopReplications()
                PeriodicSessionUploadFileWorker.cancel(context)
            }
            Lifecycle.Event.ON_START -> {
                analytics.logEvent(AnalyticsEvent.AppOpen)
                replicationManager.startReplications()
                PeriodicSessionUploadFileWorker.schedule(context)
            }
            else -> { }
        }
    }
}
