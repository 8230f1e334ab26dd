/*
 * Turns on billing logging and, once it is on, picks a logging path from the Play Billing client
 * version in the app manifest metadata. enable() sets the shared enabled flag and then calls
 * sendInitLog(). sendInitLog() does nothing until that flag is set. It then goes to ProcessLogger
 * when hasBillingClient() finds version 2 or newer and the IapLoggingLib2 feature is on, and to
 * FallbackHandler otherwise. Every method first returns early when CrashGuard.isTracked says so,
 * and passes thrown errors to CrashGuard instead of rethrowing them.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.fensatix.CrashGuard;

import features.ExtenderConnectionManager;

import java.util.concurrent.atomic.AtomicBoolean;

import sdk.EditFormState;

import text.Strings;

public final class BillingSupport {
    /**
     * Shared across threads: enable() sets it and sendInitLog() reads it, and nothing here clears
     * it.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static final BillingSupport INSTANCE = new BillingSupport();

    public static final void enable() {
        if (CrashGuard.isTracked(BillingSupport.class)) {
            return;
        }
        try {
            enabled.set(true);
            BillingSupport.sendInitLog();
        } catch (Throwable throwable) {
            CrashGuard.report(throwable, BillingSupport.class);
        }
    }

    public static final void sendInitLog() {
        if (CrashGuard.isTracked(BillingSupport.class)) return;
        try {
            boolean isEnabled = enabled.get();
            // A call made before enable() logs nothing.
            if (!isEnabled) return;
            boolean hasClient = BillingSupport.INSTANCE.hasBillingClient();
            if (hasClient && ExtenderConnectionManager.isEnabled(ExtenderConnectionManager.Feature.IapLoggingLib2)) {
                ProcessLogger.log(EditFormState.getApplicationContext());
                return;
            }
            // Reached when the client is missing or older than 2, or the feature is off.
            FallbackHandler.handle();
            return;
        }
        catch (Throwable throwable) {
            CrashGuard.report(throwable, BillingSupport.class);
        }
    }

    public final boolean hasBillingClient() {
        boolean tracked = CrashGuard.isTracked(this);
        boolean supported = false;
        if (tracked) {
            return false;
        }
        try {
            Context context = EditFormState.getApplicationContext();
            // 128 is PackageManager.GET_META_DATA; without it the returned info carries no
            // metaData.
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo != null) {
                // If the app has no metadata bundle, the resulting NullPointerException is caught
                // below and the method returns false.
                String version = applicationInfo.metaData.getString("com.google.android.play.billingclient.version");
                if (version == null) {
                    return false;
                }
                // Requires major version 2 or newer of the billing client
                return Integer.parseInt((String) Strings.split(version, new String[]{"."}, false, 3, 2, null).get(0)) >= 2
                        ? true : supported;
            }
        } catch (Exception e) {
        } catch (Throwable e) {
            CrashGuard.report(e, this);
        }
        return false;
    }
}
