/*
 * Stateless event with a shared INSTANCE; all OnScanDatabaseFileError objects compare equal, so
 * hashCode is a constant and toString the class name.
 */
package app.event2;

public final class OnScanDatabaseFileError {
   public static final OnScanDatabaseFileError INSTANCE = new OnScanDatabaseFileError();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnScanDatabaseFileError)) {
         return false;
      } else {
         OnScanDatabaseFileError that = (OnScanDatabaseFileError)other;
         return true;
      }
   }

   public int hashCode() {
      return -1363817561;
   }

   public String toString() {
      return "OnScanDatabaseFileError";
   }
}
