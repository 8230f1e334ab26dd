/*
 * Stateless event exposed as a shared INSTANCE. equals accepts every
 * OnDismissMissingMapToastClicked, so a fixed hashCode is needed to stay consistent with it.
 */
package app.event2;

public final class OnDismissMissingMapToastClicked {
   public static final OnDismissMissingMapToastClicked INSTANCE = new OnDismissMissingMapToastClicked();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnDismissMissingMapToastClicked)) {
         return false;
      } else {
         OnDismissMissingMapToastClicked that = (OnDismissMissingMapToastClicked)other;
         return true;
      }
   }

   public int hashCode() {
      return 1655647572;
   }

   public String toString() {
      return "OnDismissMissingMapToastClicked";
   }
}
