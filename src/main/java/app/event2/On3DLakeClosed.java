/*
 * Stateless event with a shared INSTANCE; equals accepts any On3DLakeClosed, so the constant
 * hashCode keeps the equals and hash contract.
 */
package app.event2;

public final class On3DLakeClosed {
   public static final On3DLakeClosed INSTANCE = new On3DLakeClosed();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof On3DLakeClosed)) {
         return false;
      } else {
         On3DLakeClosed that = (On3DLakeClosed)other;
         return true;
      }
   }

   public int hashCode() {
      return 187767192;
   }

   public String toString() {
      return "On3DLakeClosed";
   }
}
