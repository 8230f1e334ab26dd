/*
 * Stateless event with a shared INSTANCE; every OnPauseScanClicked is equal to every other, with a
 * constant hash to match.
 */
package app.event2;

public final class OnPauseScanClicked {
   public static final OnPauseScanClicked INSTANCE = new OnPauseScanClicked();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnPauseScanClicked)) {
         return false;
      } else {
         OnPauseScanClicked that = (OnPauseScanClicked)other;
         return true;
      }
   }

   public int hashCode() {
      return 230950209;
   }

   public String toString() {
      return "OnPauseScanClicked";
   }
}
