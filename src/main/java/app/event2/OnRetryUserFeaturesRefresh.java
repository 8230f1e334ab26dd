/*
 * Stateless event with a shared INSTANCE; equals accepts any OnRetryUserFeaturesRefresh, and
 * hashCode returns one constant to stay consistent.
 */
package app.event2;

public final class OnRetryUserFeaturesRefresh {
   public static final OnRetryUserFeaturesRefresh INSTANCE = new OnRetryUserFeaturesRefresh();

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnRetryUserFeaturesRefresh)) {
         return false;
      } else {
         OnRetryUserFeaturesRefresh that = (OnRetryUserFeaturesRefresh)other;
         return true;
      }
   }

   public int hashCode() {
      return -971971753;
   }

   public String toString() {
      return "OnRetryUserFeaturesRefresh";
   }
}
