/*
 * Decodes nothing: fallback fonts are only collected, and the zoom range is fixed at 0 to 24
 * whatever the decoder.
 */
package com.rallevia.vectortiles;

import com.rallevia.core.BinaryData;
import com.rallevia.core.Handles;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's vector tile decoder base (outside code, native engine not
 * available): nothing decodes tiles here; the engine's own decoders extend this.
 */
public class VectorTileDecoder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VectorTileDecoder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VectorTileDecoder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static VectorTileDecoder swigCreatePolymorphicInstance(long cPtr, boolean cMemoryOwn) {
    Object obj = Handles.get(cPtr);
    return (obj instanceof VectorTileDecoder) ? (VectorTileDecoder) obj : null;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      Handles.release(swigCPtr);
      swigCPtr = 0;
    }
  }

  public String swigGetClassName() {
    return getClass().getSimpleName();
  }

  public Object swigGetDirectorObject() {
    return this;
  }

  public long swigGetRawPtr() {
    return swigCPtr;
  }

  private final List<BinaryData> fallbackFonts = new ArrayList<>();

  public void addFallbackFont(BinaryData fontData) {
    fallbackFonts.add(fontData);
  }

  public int getMinZoom() {
    return 0;
  }

  public int getMaxZoom() {
    return 24;
  }
}
