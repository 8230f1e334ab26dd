/*
 * Stateless event with a shared INSTANCE. Because equals returns true for any
 * OnGoogleServicesLocationUnavailable, even separately created instances compare equal and share
 * the constant hash.
 */
package app.event2;

public final class OnGoogleServicesLocationUnavailable {
   public static final OnGoogleServicesLocationUnavailable INSTANCE = new OnGoogleServicesLocationUnavailable();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnGoogleServicesLocationUnavailable)) {
         return false;
      } else {
         OnGoogleServicesLocationUnavailable that = (OnGoogleServicesLocationUnavailable)other;
         return true;
      }
   }

   public int hashCode() {
      return 793406744;
   }

   public String toString() {
      return "OnGoogleServicesLocationUnavailable";
   }
}
