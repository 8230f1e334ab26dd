/*
 * Immutable snapshot of a long timestamp with depth and temperature floats. equals checks
 * timestamp first, then both floats with Float.compare, and hashCode combines the three in the
 * same order.
 */
package app.event2;

public final class OnTimestampChanged {
   public final long timestamp;
   public final float depth;
   public final float temperature;

   public OnTimestampChanged(long timestamp, float depth, float temperature) {
      this.timestamp = timestamp;
      this.depth = depth;
      this.temperature = temperature;
   }

   public final float getDepth() {
      return this.depth;
   }

   public final float getTemperature() {
      return this.temperature;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnTimestampChanged)) {
         return false;
      } else {
         OnTimestampChanged that = (OnTimestampChanged)other;
         if (this.timestamp != that.timestamp) {
            return false;
         } else if (Float.compare(this.depth, that.depth) != 0) {
            return false;
         } else {
            return Float.compare(this.temperature, that.temperature) == 0;
         }
      }
   }

   public int hashCode() {
      // Long.hashCode xors the high and low 32 bits; for example, a timestamp of 2^32 + 5 gives 1
      // ^ 5 = 4 before the float hashes are folded in with factor 31.
      int hash = Long.hashCode(this.timestamp);
      int result = hash * 31 + Float.hashCode(this.depth);
      result = result * 31 + Float.hashCode(this.temperature);
      return result;
   }

   public String toString() {
      return "OnTimestampChanged(timestamp=" + this.timestamp + ", depth=" + this.depth + ", temperature=" + this.temperature + ")";
   }
}
