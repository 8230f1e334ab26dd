/*
 * Combines parallel depth and raw byte arrays into a list of decoded items.
 */
package app.sonar2;

import java.util.List;

public interface EchoDecoder {
    List decode(float[] depthValues, byte[] rawBytes);
}
