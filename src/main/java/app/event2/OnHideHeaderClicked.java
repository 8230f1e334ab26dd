/*
 * Stateless event with a shared INSTANCE; equals accepts any OnHideHeaderClicked, and the constant
 * hashCode keeps them hashing alike.
 */
package app.event2;

public final class OnHideHeaderClicked {
   public static final OnHideHeaderClicked INSTANCE = new OnHideHeaderClicked();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnHideHeaderClicked)) {
         return false;
      } else {
         OnHideHeaderClicked that = (OnHideHeaderClicked)other;
         return true;
      }
   }

   public int hashCode() {
      return 857191852;
   }

   public String toString() {
      return "OnHideHeaderClicked";
   }
}
