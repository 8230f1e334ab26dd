/*
 * Stateless event with a shared INSTANCE. Every OnGuestNotEligibleToGetFreeFeatures equals every
 * other one, so hashCode returns a constant and toString the class name.
 */
package app.event2;

public final class OnGuestNotEligibleToGetFreeFeatures {
   public static final OnGuestNotEligibleToGetFreeFeatures INSTANCE = new OnGuestNotEligibleToGetFreeFeatures();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnGuestNotEligibleToGetFreeFeatures)) {
         return false;
      } else {
         OnGuestNotEligibleToGetFreeFeatures that = (OnGuestNotEligibleToGetFreeFeatures)other;
         return true;
      }
   }

   public int hashCode() {
      return 535331206;
   }

   public String toString() {
      return "OnGuestNotEligibleToGetFreeFeatures";
   }
}
