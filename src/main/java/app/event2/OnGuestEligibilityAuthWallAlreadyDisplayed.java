/*
 * Stateless event with a shared INSTANCE and no fields. equals is true for any
 * OnGuestEligibilityAuthWallAlreadyDisplayed, so instances are interchangeable.
 */
package app.event2;

public final class OnGuestEligibilityAuthWallAlreadyDisplayed {
   public static final OnGuestEligibilityAuthWallAlreadyDisplayed INSTANCE = new OnGuestEligibilityAuthWallAlreadyDisplayed();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnGuestEligibilityAuthWallAlreadyDisplayed)) {
         return false;
      } else {
         OnGuestEligibilityAuthWallAlreadyDisplayed that = (OnGuestEligibilityAuthWallAlreadyDisplayed)other;
         return true;
      }
   }

   public int hashCode() {
      // Fixed value, consistent with all instances being equal.
      return -127754916;
   }

   public String toString() {
      return "OnGuestEligibilityAuthWallAlreadyDisplayed";
   }
}
