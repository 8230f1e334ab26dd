/*
 * MapEvent carrying one boolean value. equals, hashCode and toString all derive from that single
 * flag, so at most two distinct events exist by equality.
 */
package app.event2;

public final class OnCatchesVisibilityChanged implements MapEvent {
   public final boolean value;

   public OnCatchesVisibilityChanged(boolean value) {
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnCatchesVisibilityChanged)) {
         return false;
      } else {
         OnCatchesVisibilityChanged that = (OnCatchesVisibilityChanged)other;
         return this.value == that.value;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(this.value);
   }

   public String toString() {
      return "OnCatchesVisibilityChanged(value=" + this.value + ")";
   }
}
