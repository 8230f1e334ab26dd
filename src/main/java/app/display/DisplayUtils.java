package app.display;

import android.content.Context;
import android.util.DisplayMetrics;

import ui.extensions.SizeExtensionsKt;

public abstract class DisplayUtils {
   // Rounds the value to the nearest integer (for non-negative input).
   public static int dpToPx(float dp) {
      // No density scaling happens here. For example, 2.4F gives 2 and 2.5F gives 3.
      return (int) (dp + 0.5F);
   }

   /**
    * Returns what maxScreenDimension yields for a new, unfilled DisplayMetrics; no density field
    * is read here.
    */
   public static int getDisplayDensity(Context context) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      return SizeExtensionsKt.maxScreenDimension(displayMetrics, context);
   }
}
