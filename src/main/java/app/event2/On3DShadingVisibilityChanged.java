/*
 * MapEvent carrying a single boolean value. equals compares only that flag, hashCode is
 * Boolean.hashCode of it, and toString prints it, so events with the same value are
 * interchangeable as map keys or set members.
 */
package app.event2;

public final class On3DShadingVisibilityChanged implements MapEvent {
   public final boolean value;

   public On3DShadingVisibilityChanged(boolean value) {
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof On3DShadingVisibilityChanged)) {
         return false;
      } else {
         On3DShadingVisibilityChanged that = (On3DShadingVisibilityChanged)other;
         return this.value == that.value;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(this.value);
   }

   public String toString() {
      return "On3DShadingVisibilityChanged(value=" + this.value + ")";
   }
}
