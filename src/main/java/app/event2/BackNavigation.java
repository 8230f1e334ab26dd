/*
 * Stateless OverlayAction with a shared INSTANCE; equals accepts any BackNavigation, so separately
 * created instances match, and toString gives Back.
 */
package app.event2;

public final class BackNavigation implements OverlayAction {
   public static final BackNavigation INSTANCE = new BackNavigation();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof BackNavigation)) {
         return false;
      } else {
         BackNavigation that = (BackNavigation)other;
         return true;
      }
   }

   public int hashCode() {
      // Fixed hash, consistent with every instance being equal.
      return -572804121;
   }

   public String toString() {
      return "Back";
   }
}
