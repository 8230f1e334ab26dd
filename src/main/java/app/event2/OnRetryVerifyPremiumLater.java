/*
 * Stateless event with a shared INSTANCE; all OnRetryVerifyPremiumLater objects compare equal, so
 * hashCode is a constant and toString the class name.
 */
package app.event2;

public final class OnRetryVerifyPremiumLater {
   public static final OnRetryVerifyPremiumLater INSTANCE = new OnRetryVerifyPremiumLater();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnRetryVerifyPremiumLater)) {
         return false;
      } else {
         OnRetryVerifyPremiumLater that = (OnRetryVerifyPremiumLater)other;
         return true;
      }
   }

   public int hashCode() {
      return -632464822;
   }

   public String toString() {
      return "OnRetryVerifyPremiumLater";
   }
}
