/*
 * Stateless event with a shared INSTANCE; any OnHideSybeDexNotification equals any other, so
 * hashCode is a constant and toString prints the class name.
 */
package app.event2;

public final class OnHideSybeDexNotification {
   public static final OnHideSybeDexNotification INSTANCE = new OnHideSybeDexNotification();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnHideSybeDexNotification)) {
         return false;
      } else {
         OnHideSybeDexNotification that = (OnHideSybeDexNotification)other;
         return true;
      }
   }

   public int hashCode() {
      return -431149881;
   }

   public String toString() {
      return "OnHideSybeDexNotification";
   }
}
