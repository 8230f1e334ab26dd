/*
 * Android activity lifecycle callbacks plus one method for registering a FirmwareUpdateEvent
 * listener.
 */
package app.agps;

import android.app.Application;

public abstract interface FirmwareUpdateLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
    abstract public void registerEventListener(FirmwareUpdateEvent listener);
}
