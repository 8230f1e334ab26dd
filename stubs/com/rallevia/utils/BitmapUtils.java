package com.rallevia.utils;

import com.rallevia.graphics.Bitmap;

/**
 * Stand-in for the map engine's bitmap helpers (outside code, native engine not available).
 */
public class BitmapUtils {
  public static Bitmap createBitmapFromAndroidBitmap(android.graphics.Bitmap androidBitmap) {
    return (androidBitmap == null) ? null : new Bitmap(androidBitmap);
  }

  public static android.graphics.Bitmap createAndroidBitmapFromBitmap(Bitmap bitmap) {
    return (bitmap == null) ? null : bitmap.toAndroidBitmap();
  }
}
