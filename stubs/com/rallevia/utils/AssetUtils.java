package com.rallevia.utils;

import android.content.Context;

import com.rallevia.core.BinaryData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the map engine's asset loader (outside code, native engine not available): reads
 * a file from the app's assets, through the context that the map view was given at start.
 */
public class AssetUtils {
  private static volatile Context context;

  public static void setContext(Context appContext) {
    context = appContext;
  }

  /** The asset's bytes, or null when there is no context or no such asset. */
  public static BinaryData loadAsset(String path) {
    Context current = context;
    if (current == null) {
      Log.error("AssetUtils: no context to load " + path);
      return null;
    }
    try (InputStream in = current.getAssets().open(path)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int n;
      while ((n = in.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return new BinaryData(out.toByteArray());
    } catch (IOException e) {
      Log.error("AssetUtils: could not load " + path + ": " + e.getMessage());
      return null;
    }
  }
}
