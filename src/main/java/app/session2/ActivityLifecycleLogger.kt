/*
 * Logs every activity lifecycle callback through Logger as the activity's simple class name, then
 * a colon and the callback name, for example "MainActivity: onActivityResumed". It logs nothing
 * until it is registered with an Application. Being an object with no state, one instance serves
 * every activity.
 */
package app.session2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger

object ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    /**
     * Only the event is logged; savedInstanceState is ignored, so a first creation and a
     * recreation log the same line.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log("${activity.javaClass.simpleName}: onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log("${activity.javaClass.simpleName}: onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log("${activity.javaClass.simpleName}: onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log("${activity.javaClass.simpleName}: onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log("${activity.javaClass.simpleName}: onActivityStopped")
    }

    /**
     * The outState bundle is neither read nor written, so saving state is unchanged.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log("${activity.javaClass.simpleName}: onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.log("${activity.javaClass.simpleName}: onActivityDestroyed")
    }
}
