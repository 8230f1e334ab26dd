/* Stand-in for the image picker library's return modes (see ImagePicker). */
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    NONE, ALL, CAMERA_ONLY, GALLERY_ONLY
}
