/*
 * Immutable event carrying one float scale, fixed by the constructor; equality and hash derive
 * from it alone.
 */
package app.event2;

public final class OnScanScaleChanged {
   public final float scale;

   public OnScanScaleChanged(float scale) {
      this.scale = scale;
   }

   public final float getScale() {
      return this.scale;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnScanScaleChanged)) {
         return false;
      } else {
         OnScanScaleChanged that = (OnScanScaleChanged)other;
         // Float.compare makes NaN equal to NaN and keeps 0.0f apart from -0.0f, matching
         // Float.hashCode.
         return Float.compare(this.scale, that.scale) == 0;
      }
   }

   public int hashCode() {
      return Float.hashCode(this.scale);
   }

   public String toString() {
      return "OnScanScaleChanged(scale=" + this.scale + ")";
   }
}
