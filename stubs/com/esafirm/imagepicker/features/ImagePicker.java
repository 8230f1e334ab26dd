/*
 * Stand-in for the image picker library (com.esafirm.imagepicker), which no registry here serves:
 * it lets the user pick one image with the system's picker (ACTION_GET_CONTENT, image/*) and
 * hands the picked image's uri back through the fragment's onActivityResult. The builder's
 * settings (titles, theme, limit, camera and video options) only shape the library's own screen,
 * which the system's picker stands in for; they are kept and not used.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;

public class ImagePicker {
    static final int REQUEST_CODE = 553;

    private final Fragment fragment;
    private String title = "";

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    public ImagePicker returnMode(ReturnMode mode) {
        return this;
    }

    /** The folder screen's title: the system picker's title. */
    public ImagePicker a(String folderTitle) {
        title = folderTitle;
        return this;
    }

    /** The image screen's title. */
    public ImagePicker b(String imageTitle) {
        return this;
    }

    /** The picker's theme. */
    public ImagePicker b(int theme) {
        return this;
    }

    /** The most images to pick. */
    public ImagePicker a(int limit) {
        return this;
    }

    /** One image only, as the system picker gives. */
    public ImagePicker b() {
        return this;
    }

    /** Whether the picker offers the camera. */
    public ImagePicker b(boolean showCamera) {
        return this;
    }

    /** Whether videos are offered too. */
    public ImagePicker a(boolean includeVideo) {
        return this;
    }

    /** Opens the picker. */
    public void a() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(pick, title), REQUEST_CODE);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null;
    }

    public static Image getFirstImageOrNull(Intent data) {
        Uri uri = data == null ? null : data.getData();
        return uri == null ? null : new Image(uri);
    }
}
