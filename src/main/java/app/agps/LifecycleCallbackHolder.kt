package app.agps

import android.app.Application

interface LifecycleCallbackHolder: Application.ActivityLifecycleCallbacks {
    /**
     * onResult defaults to a no-op, so callers may ignore the result.
     */
    fun dispatch(action: NavigationAction, onResult: (Any) -> Any = {})
}
