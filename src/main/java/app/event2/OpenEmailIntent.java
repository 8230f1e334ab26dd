/*
 * Stateless object with a shared INSTANCE; equals accepts any OpenEmailIntent, and the constant
 * hashCode keeps the contract.
 */
package app.event2;

public final class OpenEmailIntent {
   public static final OpenEmailIntent INSTANCE = new OpenEmailIntent();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenEmailIntent)) {
         return false;
      } else {
         OpenEmailIntent that = (OpenEmailIntent)other;
         return true;
      }
   }

   public int hashCode() {
      return 1787500865;
   }

   public String toString() {
      return "OpenEmailIntent";
   }
}
