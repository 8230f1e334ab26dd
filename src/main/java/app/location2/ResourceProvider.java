/*
 * Contract for looking up strings, numbers and URIs by resource id, and for formatting strings
 * with arguments.
 */
package app.location2;

import android.net.Uri;

public interface ResourceProvider {
    String formatString(int resId, Object... args);

    int getIntResource(int resId);

    float getFloatResource(int resId);

    String getString(int resId);

    Uri getResourceUri(int resId);
}
