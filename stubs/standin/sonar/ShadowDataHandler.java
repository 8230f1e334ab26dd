package standin.sonar;

import com.lanreren.sdk.DataHandler;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The sonar SDK's data handler (native): the stand-in sonar sends its echo columns uncompressed, so
 * a stored column reads back as it was stored; the compression table that the app hands on is kept.
 */
@Implements(DataHandler.class)
public class ShadowDataHandler {
    static int[] compressionData = new int[0];

    @Implementation
    protected static void setCompressionData(int[] data, int size) {
        compressionData = java.util.Arrays.copyOf(data, size);
    }

    @Implementation
    protected static byte[] uncompress(byte[] data, int size) {
        return data.clone();
    }
}
