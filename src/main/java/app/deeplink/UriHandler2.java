/*
 * Contract for a deep-link handler that reports whether it accepts a given Uri.
 */
package app.deeplink;

import android.net.Uri;

public interface UriHandler2 {
    boolean canHandle(Uri uri);
}
