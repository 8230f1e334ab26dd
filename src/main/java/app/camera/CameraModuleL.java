/*
 * MediaSource implementation without members, reached through the INSTANCE constant.
 */
package app.camera;

public final class CameraModuleL implements MediaSource {
    public static final CameraModuleL INSTANCE = new CameraModuleL();
}
