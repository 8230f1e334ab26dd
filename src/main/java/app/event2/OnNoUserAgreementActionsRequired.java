/*
 * Stateless event with a shared INSTANCE and no fields. equals accepts any
 * OnNoUserAgreementActionsRequired, so a constant hashCode keeps equal objects hashing alike.
 */
package app.event2;

public final class OnNoUserAgreementActionsRequired {
   public static final OnNoUserAgreementActionsRequired INSTANCE = new OnNoUserAgreementActionsRequired();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnNoUserAgreementActionsRequired)) {
         return false;
      } else {
         OnNoUserAgreementActionsRequired that = (OnNoUserAgreementActionsRequired)other;
         return true;
      }
   }

   public int hashCode() {
      return -2128395478;
   }

   public String toString() {
      return "OnNoUserAgreementActionsRequired";
   }
}
