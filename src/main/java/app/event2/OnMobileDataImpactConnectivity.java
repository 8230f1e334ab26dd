/*
 * Stateless event with a shared INSTANCE. Any two OnMobileDataImpactConnectivity objects are
 * equal, so hashCode returns a constant and toString the class name.
 */
package app.event2;

public final class OnMobileDataImpactConnectivity {
   public static final OnMobileDataImpactConnectivity INSTANCE = new OnMobileDataImpactConnectivity();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnMobileDataImpactConnectivity)) {
         return false;
      } else {
         OnMobileDataImpactConnectivity that = (OnMobileDataImpactConnectivity)other;
         return true;
      }
   }

   public int hashCode() {
      return -139943594;
   }

   public String toString() {
      return "OnMobileDataImpactConnectivity";
   }
}
