/*
 * Stateless event with a shared INSTANCE. Every OnUnfollowHistoryLocationToggled equals every
 * other, so hashCode returns a constant and toString the class name.
 */
package app.event2;

public final class OnUnfollowHistoryLocationToggled {
   public static final OnUnfollowHistoryLocationToggled INSTANCE = new OnUnfollowHistoryLocationToggled();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnUnfollowHistoryLocationToggled)) {
         return false;
      } else {
         OnUnfollowHistoryLocationToggled that = (OnUnfollowHistoryLocationToggled)other;
         return true;
      }
   }

   public int hashCode() {
      return 489896093;
   }

   public String toString() {
      return "OnUnfollowHistoryLocationToggled";
   }
}
