/*
 * Stateless event with a shared INSTANCE; every OnResumeScanClicked compares equal, and the
 * constant hashCode agrees with that.
 */
package app.event2;

public final class OnResumeScanClicked {
   public static final OnResumeScanClicked INSTANCE = new OnResumeScanClicked();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnResumeScanClicked)) {
         return false;
      } else {
         OnResumeScanClicked that = (OnResumeScanClicked)other;
         return true;
      }
   }

   public int hashCode() {
      return -215804944;
   }

   public String toString() {
      return "OnResumeScanClicked";
   }
}
