/*
 * Loads a Bitmap for a Uri and returns it directly rather than suspending.
 */
package app.store;

import android.graphics.Bitmap;
import android.net.Uri;

public interface UriBitmapLoader {
    Bitmap loadBitmap(Uri uri);
}
