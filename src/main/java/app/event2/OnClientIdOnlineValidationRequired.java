/*
 * Marks a condition with no payload; every instance equals every other, and INSTANCE is the one to
 * pass around.
 */
package app.event2;

public final class OnClientIdOnlineValidationRequired {

  public static final OnClientIdOnlineValidationRequired INSTANCE =
      new OnClientIdOnlineValidationRequired();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnClientIdOnlineValidationRequired)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Constant hash, matching the type-only equals.
    return -2065954339;
  }

  @Override
  public String toString() {
    return "OnClientIdOnlineValidationRequired";
  }
}
