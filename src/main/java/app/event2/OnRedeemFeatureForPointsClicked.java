/*
 * Stateless event with a shared INSTANCE. equals returns true for any
 * OnRedeemFeatureForPointsClicked, so hashCode is one constant and toString the class name.
 */
package app.event2;

public final class OnRedeemFeatureForPointsClicked {
   public static final OnRedeemFeatureForPointsClicked INSTANCE = new OnRedeemFeatureForPointsClicked();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnRedeemFeatureForPointsClicked)) {
         return false;
      } else {
         OnRedeemFeatureForPointsClicked that = (OnRedeemFeatureForPointsClicked)other;
         return true;
      }
   }

   public int hashCode() {
      return 852190793;
   }

   public String toString() {
      return "OnRedeemFeatureForPointsClicked";
   }
}
