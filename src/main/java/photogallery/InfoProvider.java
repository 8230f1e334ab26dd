/*
 * Dagger factory with no dependencies whose get() returns a new PhotoGalleryViewModel each call
 * through createInfo. The factory itself is one shared instance held in InstanceHolder.
 */
package photogallery;

import dagger.internal.Factory;

public final class InfoProvider implements Factory {
    public static InfoProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static PhotoGalleryViewModel createInfo() {
        return new PhotoGalleryViewModel();
    }

    @Override
    public PhotoGalleryViewModel get() {
        return createInfo();
    }

    public static abstract class InstanceHolder {
        public static final InfoProvider INSTANCE = new InfoProvider();

        public static InfoProvider getInstance() {
            return INSTANCE;
        }
    }
}
