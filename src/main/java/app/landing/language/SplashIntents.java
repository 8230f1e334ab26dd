/*
 * Builds an explicit Intent that targets the splash activity by its class name.
 */
package app.landing.language;

import android.content.Context;
import android.content.Intent;

public abstract class SplashIntents {

    public static final Intent getSplashIntent(Context context) {

        return buildSplashIntent(context);
    }

    public static final Intent buildSplashIntent(Context context) {
        Intent intent = new Intent();

        // The class is named as a string in the given context's package, so a wrong name is caught
        // only when the intent is resolved.
        intent.setClassName(context, "eu.eldenia.app.splash.SplashActivity");
        return intent;
    }
}
