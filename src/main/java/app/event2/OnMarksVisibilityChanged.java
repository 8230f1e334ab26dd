/*
 * MapEvent with one boolean value fixed at construction. equals compares that flag alone, hashCode
 * is Boolean.hashCode of it, and toString prints it as value=true or value=false.
 */
package app.event2;

public final class OnMarksVisibilityChanged implements MapEvent {
   public final boolean value;

   public OnMarksVisibilityChanged(boolean value) {
      this.value = value;
   }

   public final boolean getValue() {
      return this.value;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnMarksVisibilityChanged)) {
         return false;
      } else {
         OnMarksVisibilityChanged that = (OnMarksVisibilityChanged)other;
         return this.value == that.value;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(this.value);
   }

   public String toString() {
      return "OnMarksVisibilityChanged(value=" + this.value + ")";
   }
}
