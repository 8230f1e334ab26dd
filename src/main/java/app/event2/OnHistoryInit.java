/*
 * Stateless event with a shared INSTANCE; all OnHistoryInit objects compare equal and share one
 * constant hash.
 */
package app.event2;

public final class OnHistoryInit {
   public static final OnHistoryInit INSTANCE = new OnHistoryInit();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnHistoryInit)) {
         return false;
      } else {
         OnHistoryInit that = (OnHistoryInit)other;
         return true;
      }
   }

   public int hashCode() {
      return 951205239;
   }

   public String toString() {
      return "OnHistoryInit";
   }
}
