/*
 * Stateless ConfirmationEvent with a shared INSTANCE; equals returns true for any
 * OnCatchMarkConfirmed, so separately created instances still match, and the fixed hashCode
 * agrees.
 */
package app.event2;

public final class OnCatchMarkConfirmed implements ConfirmationEvent {
   public static final OnCatchMarkConfirmed INSTANCE = new OnCatchMarkConfirmed();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnCatchMarkConfirmed)) {
         return false;
      } else {
         OnCatchMarkConfirmed that = (OnCatchMarkConfirmed)other;
         return true;
      }
   }

   public int hashCode() {
      return -34484317;
   }

   public String toString() {
      return "OnCatchMarkConfirmed";
   }
}
