/*
 * Fieldless event value; all instances compare equal, so INSTANCE can be shared wherever one is
 * needed.
 */
package app.event2;

public final class OnUserAgreementActionsPerformed {

  public static final OnUserAgreementActionsPerformed INSTANCE =
      new OnUserAgreementActionsPerformed();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnUserAgreementActionsPerformed)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Constant hash, consistent with that equality.
    return 1509032150;
  }

  @Override
  public String toString() {
    return "OnUserAgreementActionsPerformed";
  }
}
