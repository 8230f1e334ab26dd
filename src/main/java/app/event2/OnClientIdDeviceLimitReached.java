/*
 * Immutable event carrying one boolean flag, hasActiveFeature, used for equality, hashing and its
 * text form.
 */
package app.event2;

public final class OnClientIdDeviceLimitReached {

  /**
   * Final, so the flag is fixed at construction; the getter returns the same value.
   */
  public final boolean hasActiveFeature;

  public OnClientIdDeviceLimitReached(boolean hasActiveFeature) {
    this.hasActiveFeature = hasActiveFeature;
  }

  public final boolean getHasActiveFeature() {
    return hasActiveFeature;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnClientIdDeviceLimitReached)) return false;
    OnClientIdDeviceLimitReached that = (OnClientIdDeviceLimitReached) other;
    return hasActiveFeature == that.hasActiveFeature;
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    return Boolean.hashCode(hasActiveFeature);
  }

  @Override
  public String toString() {
    return "OnClientIdDeviceLimitReached(hasActiveFeature=" + hasActiveFeature + ")";
  }
}
