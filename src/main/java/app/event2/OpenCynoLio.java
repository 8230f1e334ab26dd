/*
 * Payload-free value: every OpenCynoLio equals every other and prints as its class name.
 */
package app.event2;

public final class OpenCynoLio {

  public static final OpenCynoLio INSTANCE = new OpenCynoLio();

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OpenCynoLio)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Shared constant hash.
    return 1479042687;
  }

  @Override
  public String toString() {
    return "OpenCynoLio";
  }
}
