/*
 * Tracks whether any of the app's activities is visible and notifies weakly held listeners when
 * the app moves to the foreground or the background. register hooks the lifecycle callbacks into
 * the Application once. Start and stop events keep a count of started activities, and when that
 * count reaches zero while in the foreground, a background notice is posted on the main looper to
 * run one second later. A later start cancels that notice. Resume events record the current
 * activity and fire foreground notices, and pause events clear that record.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import packages.PackageCheck;

// ForegroundTracker determines whether the app is in the foreground/background.
public class ForegroundTracker {

    // Static

    private static boolean registered;
    /**
     * The instance is created eagerly, and registered is static, so register hooks the callbacks
     * at most once per process.
     */
    private static ForegroundTracker instance = new ForegroundTracker();

    // PUBLIC

    public static ForegroundTracker getInstance() {
        return instance;
    }

    // Instance variables

    private final Handler handler = new Handler(Looper.getMainLooper());

    private int activityCount = 0;
    private boolean foreground = false;

    private List listeners = new ArrayList();
    /**
     * Runs on the main thread once the delay ends. Listeners whose referent has been collected are
     * skipped but stay in the list.
     */
    private Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            foreground = false;
            Iterator i = listeners.iterator();
            while (i.hasNext()) {
                WeakReference wr = (WeakReference)i.next();
                if (wr.get() != null)
                    ((Listener)wr.get()).onBackground();
            }
        }
    };

    private WeakReference currentActivity;


    // PUBLIC

    public interface Listener {
        void onBackground();
        void onForeground();
    }

    /**
     * Duplicates are detected by identity, and cleared entries are never removed, so the list only
     * grows.
     */
    public void addListener(Listener listener) {
        // Prevent duplicates
        for (Iterator<WeakReference> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference wr = it.next();
            if (wr.get() == listener)
                return;
        }
        // Add new listener
        listeners.add(new WeakReference(listener));
    }

    public boolean isActivityAvailable() {
        return getCurrentActivity() != null;
    }

    // getCurrentActivity returns null if no activity is currently resumed.
    public Activity getCurrentActivity() {
        return (currentActivity != null) ? (Activity)currentActivity.get() : null;
    }

    public void register(Context context) {
        if (registered)
            return;
        registered = true;
        Context appContext = context.getApplicationContext();
        ((Application)appContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference(activity);
            // The first resume after being in the background always notifies. While already in the
            // foreground, a repeat notice depends on PackageCheck.passes for the activity's
            // package manager.
            if (!foreground || PackageCheck.passes(activity.getPackageManager())) {
                foreground = true;
                Iterator i = listeners.iterator();
                while (i.hasNext()) {
                    WeakReference wr = (WeakReference)i.next();
                    if (wr.get() != null)
                        ((Listener)wr.get()).onForeground();
                }
            }
        }
        @Override
        public void onActivityPaused(Activity activity) {
            // The record is cleared only if the paused activity is the one recorded, so an older
            // activity pausing after a newer one resumed leaves the newer one in place.
            if (getCurrentActivity() == activity)
                currentActivity = null;
        }
        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count from going negative when a stop arrives without a counted
            // start. For example, with two activities started the count is 2, stopping one leaves
            // 1, and stopping the other reaches 0 and posts the notice.
            if (activityCount > 0) activityCount--;
            if (activityCount == 0 && foreground) {
                // Report background only if no activity starts within a second.
                handler.postDelayed(backgroundRunnable, 1000);
            }
        }
        @Override
        public void onActivityStarted(Activity activity) {
            // This cancels a pending background notice, so stopping one activity and starting
            // another within a second reports nothing.
            handler.removeCallbacks(backgroundRunnable);
            activityCount++;
        }
        // Ignored
        @Override public void onActivityCreated(Activity activity, Bundle b) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle b) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };
}
