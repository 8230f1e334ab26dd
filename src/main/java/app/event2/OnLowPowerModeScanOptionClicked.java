/*
 * Stateless event with a shared INSTANCE. equals returns true for any
 * OnLowPowerModeScanOptionClicked, so hashCode returns one constant to keep the contract.
 */
package app.event2;

public final class OnLowPowerModeScanOptionClicked {
   public static final OnLowPowerModeScanOptionClicked INSTANCE = new OnLowPowerModeScanOptionClicked();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnLowPowerModeScanOptionClicked)) {
         return false;
      } else {
         OnLowPowerModeScanOptionClicked that = (OnLowPowerModeScanOptionClicked)other;
         return true;
      }
   }

   public int hashCode() {
      return 501017716;
   }

   public String toString() {
      return "OnLowPowerModeScanOptionClicked";
   }
}
