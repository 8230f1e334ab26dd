/*
 * Stateless event with a shared INSTANCE and no fields. Any two OnResumeScanFromHistoryModeClicked
 * objects are equal, so hashCode returns a constant and toString the class name.
 */
package app.event2;

public final class OnResumeScanFromHistoryModeClicked {
   public static final OnResumeScanFromHistoryModeClicked INSTANCE = new OnResumeScanFromHistoryModeClicked();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnResumeScanFromHistoryModeClicked)) {
         return false;
      } else {
         OnResumeScanFromHistoryModeClicked that = (OnResumeScanFromHistoryModeClicked)other;
         return true;
      }
   }

   public int hashCode() {
      return 1645480080;
   }

   public String toString() {
      return "OnResumeScanFromHistoryModeClicked";
   }
}
