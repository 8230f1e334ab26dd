/*
 * Stateless value type with a reusable INSTANCE; equality checks only the runtime type.
 */
package app.event2;

public final class OnAgreementsSynchronized {

  public static final OnAgreementsSynchronized INSTANCE = new OnAgreementsSynchronized();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // Rejects null and any other class, accepts every OnAgreementsSynchronized.
    if (!(other instanceof OnAgreementsSynchronized)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1750909161;
  }

  @Override
  public String toString() {
    return "OnAgreementsSynchronized";
  }
}
