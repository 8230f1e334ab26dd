/* Stand-in for the image picker library's picked image (see ImagePicker): its content uri. */
package com.esafirm.imagepicker.model;

import android.net.Uri;

public class Image {
    private final Uri uri;

    public Image(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
