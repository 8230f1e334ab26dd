/*
 * Ties foreground and background transitions of the observed lifecycle to side effects. On start
 * it records a foreground event, starts replication and enqueues the periodic session upload. On
 * stop it undoes each of these in the same order.
 */
package eu.eldenia.app.firebase

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.database4.ReplicationManager

import eu.eldenia.app.work.PeriodicSessionUploadFileWorker

import analytics.Analytics
import analytics.AnalyticsEvent

import logging.Logger as AppLogger

@StabilityInferred(parameters = 0)
class AppLifecycleEventObserver(
    private val context: Context,
    private val analytics: Analytics,
    private val replicationManager: ReplicationManager,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event is logged, including the ones ignored below.
        AppLogger.log("onStateChanged() called with: source = [$source], event = [$event]")
        // Only ON_START and ON_STOP act; every other event falls through to Unit.
        when (event) {
            Lifecycle.Event.ON_START -> {
                analytics.track(AnalyticsEvent.Foreground)
                replicationManager.startReplications()
                PeriodicSessionUploadFileWorker.enqueue(context)
            }
            Lifecycle.Event.ON_STOP -> {
                analytics.track(AnalyticsEvent.Background)
                replicationManager.stopReplications()
                PeriodicSessionUploadFileWorker.cancel(context)
            }
            else -> Unit
        }
    }
}
