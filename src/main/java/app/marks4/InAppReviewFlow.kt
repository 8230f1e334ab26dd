/*
 * Starts the Play in-app review flow when an activity attaches: it requests a ReviewInfo, then on
 * success launches the review against that activity, logging each stage. Exceptions thrown
 * synchronously by the request are reported, not propagated.
 */
package app.marks4

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import logging.Logger
import javax.inject.Inject

class InAppReviewFlow @Inject constructor(private val reviewManager: ReviewManager) : ActivityListener {

    override fun onAttach(activity: Activity) {
        try {
            // Complete listeners fire on failure too, so a failed request is logged both here and
            // by the failure listener.
            reviewManager.requestReviewFlow()
                .addOnCompleteListener { onRequestComplete(activity, it) }
                .addOnFailureListener { onRequestFailed(it) }
        } catch (exception: Exception) {
            Logger.report(exception)
        }
    }

    private fun onRequestComplete(activity: Activity, task: Task<*>) {
        Logger.info("requestReviewFlow " + if (task.isSuccessful) "succeeded" else "something went wrong")
        // The result is read only after a successful task, as Task.result throws on a failed one.
        if (task.isSuccessful) reviewManager
            .launchReviewFlow(activity, task.result as ReviewInfo)
            .addOnCompleteListener { onLaunchComplete(it) }
            .addOnFailureListener { onLaunchFailed(it) }
    }

    private fun onLaunchComplete(ignore: Task<*>) {
        Logger.info("launchReviewFlow succeeded")
    }

    private fun onLaunchFailed(cause: Exception) {
        Logger.warn("launchReviewFlow failed with cause = [" + cause + "]")
    }

    private fun onRequestFailed(cause: Exception) {
        Logger.warn("requestReviewFlow failed with cause = [" + cause + "]")
    }

}
