/*
 * Stateless OverlayAction with a shared INSTANCE. equals accepts any UnlockPremiumMaps, so
 * separately created instances match and share the constant hash.
 */
package app.event2;

public final class UnlockPremiumMaps implements OverlayAction {
   public static final UnlockPremiumMaps INSTANCE = new UnlockPremiumMaps();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UnlockPremiumMaps)) {
         return false;
      } else {
         UnlockPremiumMaps that = (UnlockPremiumMaps)other;
         return true;
      }
   }

   public int hashCode() {
      return -1065136982;
   }

   public String toString() {
      return "UnlockPremiumMaps";
   }
}
