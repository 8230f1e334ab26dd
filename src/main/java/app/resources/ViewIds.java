package app.resources;

import eu.eldenia.fishdeeper.R;

/**
 * Resource ids that the screens use, from the app's R. Each field names the resource of its own
 * name.
 */
public abstract class ViewIds {
    public static final int camera_view = R.id.camera_view;
    public static final int close_button = R.id.close_button;
    public static final int flash_button = R.id.flash_button;
    public static final int gallery_button = R.id.gallery_button;
    public static final int overlay = R.id.overlay;
    public static final int placeholder = R.id.placeholder;
    public static final int previewImage = R.id.previewImage;
    public static final int record_button = R.id.record_button;
    public static final int shutter_button = R.id.shutter_button;
    public static final int switch_button = R.id.switch_button;
}
