/*
 * ScanEvent recording a triggered depth together with a minimum and a maximum depth limit and
 * whether each limit is enabled; all five fields are final and set once by the constructor. equals
 * checks every field and returns at the first difference, and hashCode folds the same five fields
 * in the same order, so equal events hash alike.
 */
package app.event2;

public final class OnSybeDexTriggered implements ScanEvent {
   public final float triggeredDepth;
   public final boolean minDepthEnabled;
   public final boolean maxDepthEnabled;
   public final int minDepth;
   public final int maxDepth;

   public OnSybeDexTriggered(float triggeredDepth, boolean minDepthEnabled, boolean maxDepthEnabled, int minDepth, int maxDepth) {
      this.triggeredDepth = triggeredDepth;
      this.minDepthEnabled = minDepthEnabled;
      this.maxDepthEnabled = maxDepthEnabled;
      this.minDepth = minDepth;
      this.maxDepth = maxDepth;
   }

   public final int getMaxDepth() {
      return this.maxDepth;
   }

   public final boolean getMaxDepthEnabled() {
      return this.maxDepthEnabled;
   }

   public final int getMinDepth() {
      return this.minDepth;
   }

   public final boolean getMinDepthEnabled() {
      return this.minDepthEnabled;
   }

   public final float getTriggeredDepth() {
      return this.triggeredDepth;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnSybeDexTriggered)) {
         return false;
      } else {
         OnSybeDexTriggered that = (OnSybeDexTriggered)other;
         // Float.compare, not !=, makes NaN depths equal and separates 0.0f from -0.0f, in step
         // with Float.hashCode.
         if (Float.compare(this.triggeredDepth, that.triggeredDepth) != 0) {
            return false;
         } else if (this.minDepthEnabled != that.minDepthEnabled) {
            return false;
         } else if (this.maxDepthEnabled != that.maxDepthEnabled) {
            return false;
         } else if (this.minDepth != that.minDepth) {
            return false;
         } else {
            return this.maxDepth == that.maxDepth;
         }
      }
   }

   public int hashCode() {
      int hash = Float.hashCode(this.triggeredDepth);
      // Each step is result * 31 + fieldHash; for example, triggeredDepth 0.0f hashes to 0, and
      // with minDepthEnabled true the result becomes 0 * 31 + 1231 = 1231.
      int result = hash * 31 + Boolean.hashCode(this.minDepthEnabled);
      result = result * 31 + Boolean.hashCode(this.maxDepthEnabled);
      result = result * 31 + Integer.hashCode(this.minDepth);
      result = result * 31 + Integer.hashCode(this.maxDepth);
      return result;
   }

   public String toString() {
      return "OnSybeDexTriggered(triggeredDepth=" + this.triggeredDepth + ", minDepthEnabled=" + this.minDepthEnabled + ", maxDepthEnabled=" + this.maxDepthEnabled + ", minDepth=" + this.minDepth + ", maxDepth=" + this.maxDepth + ")";
   }
}
