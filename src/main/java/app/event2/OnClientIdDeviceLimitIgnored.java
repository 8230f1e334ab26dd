/*
 * Stateless event with a shared INSTANCE; any two OnClientIdDeviceLimitIgnored objects are equal,
 * and hashCode returns one constant to match.
 */
package app.event2;

public final class OnClientIdDeviceLimitIgnored {
   public static final OnClientIdDeviceLimitIgnored INSTANCE = new OnClientIdDeviceLimitIgnored();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnClientIdDeviceLimitIgnored)) {
         return false;
      } else {
         OnClientIdDeviceLimitIgnored that = (OnClientIdDeviceLimitIgnored)other;
         return true;
      }
   }

   public int hashCode() {
      return -2140748161;
   }

   public String toString() {
      return "OnClientIdDeviceLimitIgnored";
   }
}
