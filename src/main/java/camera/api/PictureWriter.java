package camera.api;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import d7.i_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class PictureWriter {

    public static final Logger LOG = Logger.create(PictureWriter.class.getSimpleName());

    /**
     * Checks whether the device has a camera with the given facing.
     *
     * @param activity a context
     * @param type the camera facing to look for
     * @return true if such a camera exists
     */
    public static boolean hasCamera (Context activity, q6.f_2 type)
    {
        // The facing is turned into an int and compared with CameraInfo.facing for each camera.
        // One CameraInfo is reused, and with zero cameras the result is false.
        int cameraType=u6.a_2.a().b(type);
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameras = Camera.getNumberOfCameras();
        for(int i = 0; i < cameras; i++)
        {
            Camera.getCameraInfo(i,info);
            if(info.facing == cameraType)
            {
                return true;
            }
        }

        return false;
    }

    public static File writeToFile(byte[] data, File file) {
        // An existing file is deleted first. If deletion fails, the method returns null and writes
        // nothing.
        if (file.exists() && !file.delete()) return null;
        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
            stream.write(data);
            stream.flush();
        } catch (IOException e) {
            // Write failures are logged and reported as null, so callers must treat null as
            // failure.
            LOG.error("writeToFile:", "could not write file.", e);
            return null;
        }
        return file;
    }

    /**
     * Saves the file to a certain location asynchronously.
     * Calls {@link FileSavedCallback} on the thread that called this method when the saving is complete.
     *
     * @param file destination
     * @param callback will be notified of completion
     */
    public static void saveAsync(final byte[] data, final File file,
                             final FileSavedCallback callback) {

        // The no-argument Handler binds to the calling thread's Looper, so this throws on a thread
        // without one. The callback is posted back to that thread.
        final Handler handler = new Handler();
        i_2.b(new Runnable() {
            @Override
            public void run() {
                final File savedFile = writeToFile(data,file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // savedFile is null when deletion or writing failed.
                        callback.onFileSaved(savedFile);
                    }
                });
            }
        });

    }
}
