/*
 * Stateless event with a shared INSTANCE; equals accepts any OnReAuthenticate, so a fixed hashCode
 * keeps the contract.
 */
package app.event2;

public final class OnReAuthenticate {
   public static final OnReAuthenticate INSTANCE = new OnReAuthenticate();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnReAuthenticate)) {
         return false;
      } else {
         OnReAuthenticate that = (OnReAuthenticate)other;
         return true;
      }
   }

   public int hashCode() {
      return -94548428;
   }

   public String toString() {
      return "OnReAuthenticate";
   }
}
