/*
 * MediaSource implementation with no members of its own, shared through INSTANCE.
 */
package app.camera;

public final class CameraModuleK implements MediaSource {
    public static final CameraModuleK INSTANCE = new CameraModuleK();
}
