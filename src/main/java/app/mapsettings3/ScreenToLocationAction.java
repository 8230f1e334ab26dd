/*
 * Converts a screen point into a Location, returning Either an ErrorCauseWrapper or the Location.
 * This is the reverse direction of Positioned, with its own nested Pos carrying float x and y.
 */
package app.mapsettings3;

import android.location.Location;
import app.async.ContinuationInvocable;
import app.error2.ErrorCauseWrapper;
import arrow.core.Either;

public abstract interface ScreenToLocationAction extends ContinuationInvocable<ScreenToLocationAction.Pos, Either<ErrorCauseWrapper, Location>> {
   /**
    * A separate class from Positioned.Pos with the same fields, so equals between the two always
    * returns false, because of the instanceof check.
    */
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
       * Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, so Pos(0f,
       * 1f) and Pos(-0f, 1f) are unequal.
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
       * Hash is Float.hashCode(x) * 31 + Float.hashCode(y), matching the bitwise comparison in
       * equals.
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
