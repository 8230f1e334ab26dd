/*
 * Keeps a reference to the activity most recently started or resumed, and on a refresh event
 * starts the periodic AGPSFileRefreshWorker with that activity's application context. Events that
 * arrive while no activity is held are dropped, not queued.
 */
package app.agps

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import logging.Logger
import eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker

class AgpsEffectHandler : FirmwareUpdateLifecycleCallbacks {

    private var activity: AppCompatActivity? = null

    override fun registerEventListener(effect: FirmwareUpdateEvent) {
        val context = activity?.applicationContext ?: return
        if (effect is FirmwareUpdateEvent.Refresh) {
            AGPSFileRefreshWorker.startPeriodic(context)
        }
    }

    private fun bindActivity(activity: Activity?) {
        try {
            this.activity = activity as AppCompatActivity?
        } catch (e: Exception) {
            Logger.Companion.error(e, "Exception casting activity to AppCompatActivity.")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // not implemented
    }

    override fun onActivityStarted(activity: Activity) {
        bindActivity(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        bindActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // not implemented
    }

    override fun onActivityStopped(activity: Activity) {
        // Comparing first keeps a newer activity that started before the older one stopped from
        // being unbound.
        if (activity == this.activity) {
            this.activity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // not implemented
    }

    override fun onActivityDestroyed(activity: Activity) {
        // not implemented
    }

}
