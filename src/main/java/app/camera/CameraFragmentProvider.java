/*
 * Dagger factory for CameraViewModel with no dependencies: get() delegates to createFragment,
 * which returns a new CameraViewModel on each call. The factory itself is one shared instance held
 * in InstanceHolder.
 */
package app.camera;

import dagger.internal.Factory;

import eu.eldenia.features.camera.presentation.CameraViewModel;

public final class CameraFragmentProvider implements Factory {
    public static CameraFragmentProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CameraViewModel createFragment() {
        return new CameraViewModel();
    }

    @Override
    public CameraViewModel get() {
        return createFragment();
    }

    public static abstract class InstanceHolder {
        public static final CameraFragmentProvider INSTANCE = new CameraFragmentProvider();

        public static CameraFragmentProvider getInstance() {
            return INSTANCE;
        }
    }
}
