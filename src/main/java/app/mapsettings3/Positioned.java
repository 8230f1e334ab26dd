/*
 * Converts a Location into screen coordinates, returning Either an ErrorCauseWrapper or a Pos. Pos
 * is an immutable float x and y pair with value equality.
 */
package app.mapsettings3;

import android.location.Location;
import app.async.ContinuationInvocable;
import app.error2.ErrorCauseWrapper;
import arrow.core.Either;

public abstract interface Positioned extends ContinuationInvocable<Location, Either<ErrorCauseWrapper, Positioned.Pos>> {
   public static final class Pos {
      public final float x;
      public final float y;

      public Pos(float x, float y) {
         this.x = x;
         this.y = y;
      }

      public final float getX() {
         return this.x;
      }

      public final float getY() {
         return this.y;
      }

      /**
       * Uses Float.compare, not ==, so two NaN coordinates count as equal while 0.0f and -0.0f do
       * not; for example, Pos(0f, 0f) is not equal to Pos(-0f, 0f).
       */
      @Override
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof Pos)) {
            return false;
         } else {
            Pos pos = (Pos)other;
            if(Float.compare(this.x, pos.x) != 0) {
               return false;
            } else if(Float.compare(this.y, pos.y) != 0) {
               return false;
            } else {
               return true;
            }
         }
      }

      /**
       * Consistent with equals since both use the float bit patterns; multiplying x by 31 means
       * Pos(1f, 2f) and Pos(2f, 1f) usually hash differently.
       */
      @Override
      public int hashCode() {
         return Float.hashCode(this.x) * 31 + Float.hashCode(this.y);
      }

      @Override
      public String toString() {
         return "Pos(x=" + this.x + ", y=" + this.y + ")";
      }
   }
}
