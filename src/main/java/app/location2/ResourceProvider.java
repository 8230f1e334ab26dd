package app.location2;

import android.net.Uri;

/**
 * formatString takes varargs, so callers may pass zero format arguments.
 */
public interface ResourceProvider {
    String formatString(int i, Object... objArr);

    int getIntResource(int i);

    float getFloatResource(int i);

    String getString(int i);

    Uri getResourceUri(int i);
}
