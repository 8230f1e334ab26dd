/*
 * Stateless event with a shared INSTANCE and no interface. equals treats every
 * OnClientIdDeviceLimitContactSupportRequested as equal, so the hash is a constant.
 */
package app.event2;

public final class OnClientIdDeviceLimitContactSupportRequested {
   public static final OnClientIdDeviceLimitContactSupportRequested INSTANCE = new OnClientIdDeviceLimitContactSupportRequested();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClientIdDeviceLimitContactSupportRequested)) {
         return false;
      } else {
         OnClientIdDeviceLimitContactSupportRequested that = (OnClientIdDeviceLimitContactSupportRequested)other;
         return true;
      }
   }

   public int hashCode() {
      return -2070362036;
   }

   public String toString() {
      // toString returns the bare class name, with no fields to show.
      return "OnClientIdDeviceLimitContactSupportRequested";
   }
}
