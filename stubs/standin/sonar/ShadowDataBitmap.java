package standin.sonar;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.lanreren.sdk.DataBitmap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the sonar SDK's picture painter (native): it keeps the echo columns that the app puts
 * into each image and paints them into the image's bitmap, one bitmap row a column (the last row the
 * first column, as DataBitmap draws them), the column's samples spread over the rendered height
 * (sample i at i / height of the row), each in a shade of its echo strength: dark for weak echoes,
 * bright for strong ones; the day palette the other way round.
 */
@Implements(DataBitmap.class)
public class ShadowDataBitmap {
    private static final AtomicInteger handles = new AtomicInteger();
    private static final Map<Integer, byte[][]> images = new ConcurrentHashMap<>();

    @Implementation
    protected static int allocate(int width) {
        int handle = handles.incrementAndGet();
        images.put(handle, new byte[width][]);
        return handle;
    }

    @Implementation
    protected static void delete(int nativeHandle) {
        images.remove(nativeHandle);
    }

    @Implementation
    protected static void clearData(int nativeHandle, int column) {
        images.get(nativeHandle)[column] = null;
    }

    @Implementation
    protected static void setData(int nativeHandle, int column, byte[] data, long size, float depthShift) {
        images.get(nativeHandle)[column] = data == null ? null : data.clone();
    }

    @Implementation
    protected static void render(int deviceModel, int nativeHandle, Bitmap bitmap, int height, byte channel, float depthShift, boolean b) {
        byte[][] columns = images.get(nativeHandle);
        int width = bitmap.getWidth();
        for (int column = 0; column < columns.length && column < bitmap.getHeight(); column++) {
            byte[] samples = columns[column];
            int y = bitmap.getHeight() - 1 - column;
            for (int x = 0; x < width; x++) {
                int sample = (int) ((long) x * height / width);
                int echo = samples != null && sample < samples.length ? samples[sample] & 0xff : 0;
                int shade = channel == 1 ? 255 - echo : echo;
                bitmap.setPixel(x, y, Color.rgb(shade, shade, samples == null ? 0 : 96));
            }
        }
    }
}
