/*
 * Immutable request holding one flag, baseMapOnly; two requests are equal exactly when their flags
 * match, and hashCode and toString follow that single field.
 */
package app.event2;

public final class DownloadOfflineMapPackage {
   public final boolean baseMapOnly;

   public DownloadOfflineMapPackage(boolean baseMapOnly) {
      this.baseMapOnly = baseMapOnly;
   }

   public final boolean getBaseMapOnly() {
      return this.baseMapOnly;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DownloadOfflineMapPackage)) {
         return false;
      } else {
         DownloadOfflineMapPackage that = (DownloadOfflineMapPackage)other;
         return this.baseMapOnly == that.baseMapOnly;
      }
   }

   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible requests
      // never share a hash.
      return Boolean.hashCode(this.baseMapOnly);
   }

   public String toString() {
      return "DownloadOfflineMapPackage(baseMapOnly=" + this.baseMapOnly + ")";
   }
}
