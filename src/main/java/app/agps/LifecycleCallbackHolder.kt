package app.agps

import android.app.Application

interface LifecycleCallbackHolder: Application.ActivityLifecycleCallbacks {
    /**
     * onComplete defaults to a no-op, so callers may ignore the result.
     */
    fun dispatch(action: NavigationAction, onComplete: (Any) -> Unit = {})
}
