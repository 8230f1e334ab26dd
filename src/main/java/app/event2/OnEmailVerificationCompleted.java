/*
 * Fieldless event value with a shared INSTANCE; equality depends only on being an
 * OnEmailVerificationCompleted.
 */
package app.event2;

public final class OnEmailVerificationCompleted {

  public static final OnEmailVerificationCompleted INSTANCE = new OnEmailVerificationCompleted();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnEmailVerificationCompleted)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Constant hash, consistent with equality that ignores identity.
    return -2046356544;
  }

  @Override
  public String toString() {
    return "OnEmailVerificationCompleted";
  }
}
