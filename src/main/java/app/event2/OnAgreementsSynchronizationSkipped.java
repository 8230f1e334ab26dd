/*
 * A data-free signal type: any two instances are equal, so INSTANCE can stand in for all of them.
 */
package app.event2;

public final class OnAgreementsSynchronizationSkipped {

  public static final OnAgreementsSynchronizationSkipped INSTANCE =
      new OnAgreementsSynchronizationSkipped();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnAgreementsSynchronizationSkipped)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Fixed hash stays consistent with that all-equal rule.
    return -522398139;
  }

  @Override
  public String toString() {
    return "OnAgreementsSynchronizationSkipped";
  }
}
