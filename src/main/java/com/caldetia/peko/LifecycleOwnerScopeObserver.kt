/*
 * Reacts to the owner's ON_DESTROY by cancelling the scope's job, calling onCancel, then
 * unregistering. Configuration change is read from an Activity owner, or from a Fragment owner's
 * host activity.
 */
package com.caldetia.peko

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import scope.LifecycleOwnerScopeHelper

/**
 * Cancels the scope's job when its owner is destroyed, with [ActivityRotatingException]
 * if the owner is only being destroyed for a configuration change.
 */
internal class LifecycleOwnerScopeObserver(
    private val scope: LifecycleOwnerScopeHelper
) : LifecycleObserver {

    val isChangingConfigurations: Boolean
        get() = when (scope.owner) {
            is Activity -> (scope.owner as Activity).isChangingConfigurations
            is Fragment -> {
                val activity = (scope.owner as Fragment).activity
                // A fragment with no host activity, or any other kind of owner, counts as not
                // changing configuration.
                if (activity != null) activity.isChangingConfigurations else false
            }
            else -> false
        }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (isChangingConfigurations) {
            scope.job.cancel(ActivityRotatingException())
        } else {
            scope.job.cancel()
        }
        scope.onCancel()
        // Unregistering last leaves the owner's lifecycle without a reference to this observer.
        scope.owner.lifecycle.removeObserver(this)
    }
}
