package camera.api;

import android.graphics.PointF;

import com.otaliastudios.cameraview.CameraException;

/**
 * Every callback has an empty default body and none is abstract. A subclass overrides only the
 * events it needs, and any callback it leaves alone does nothing when fired.
 */
public abstract class CameraListener {
    /**
     * Called when the camera is opened.
     *
     * @param options a set of supported options
     */
    public void onCameraOpened(CameraOptions options) {
    }

    /**
     * Called when preview size changes.
     * @param size the new preview stream size.
     */
    public void onCameraPreviewStreamSizeChanged(com.otaliastudios.cameraview.a_2 size) {
    }

    /**
     * Called when the camera is closed.
     */
    public void onCameraClosed() {
    }

    /**
     * Called when camera has an error.
     *
     * @param exception the error
     */
    public void onCameraError(com.otaliastudios.cameraview.CameraException exception) {
    }

    /**
     * Called when the camera has started auto focusing.
     *
     * @param where focus location
     */
    public void onAutoFocusStart(PointF where) {
    }

    /**
     * Called when the camera has ended auto focusing.
     *
     * @param successful whether focusing was successful
     * @param where focus location
     */
    public void onAutoFocusEnd(boolean successful, PointF where) {
    }

    /**
     * Called when zoom changes.
     *
     * @param newValue the new value
     * @param bounds the value bounds
     * @param fingers the related finger points, if any
     */
    public void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
    }

    /**
     * Called when exposure correction changes.
     *
     * @param newValue the new value
     * @param bounds the value bounds
     * @param fingers the related finger points, if any
     */
    public void onExposureCorrectionChanged(float newValue, float[] bounds,
                                            PointF[] fingers) {
    }

    /**
     * Called when device orientation changes.
     *
     * @param orientation new orientation
     */
    public void onOrientationChanged(int orientation) {
    }

    /**
     * Called after a video was taken.
     *
     */

    public void onVideoTaken() {

    }

}
