/*
 * MapEvent wrapping one final boolean value set by the constructor. Two events are equal exactly
 * when their values match.
 */
package app.event2;

public final class OnCastingRadiusVisibilityChanged implements MapEvent {
   public final boolean value;

   public OnCastingRadiusVisibilityChanged(boolean value) {
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnCastingRadiusVisibilityChanged)) {
         return false;
      } else {
         OnCastingRadiusVisibilityChanged that = (OnCastingRadiusVisibilityChanged)other;
         return this.value == that.value;
      }
   }

   public int hashCode() {
      // Boolean.hashCode yields 1231 for true and 1237 for false, so the two possible events hash
      // differently and stay consistent with equals.
      return Boolean.hashCode(this.value);
   }

   public String toString() {
      return "OnCastingRadiusVisibilityChanged(value=" + this.value + ")";
   }
}
