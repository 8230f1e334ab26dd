/*
 * Defines a closed set of events for the offline-maps root screen: two payload-free signals shared
 * as singletons, and two that carry a package string.
 */
package eu.eldenia.app.feature.offlinemaps.root;

public abstract class Event {
   /**
    * Private, so only the nested classes can extend Event and the set of cases stays fixed.
    */
   private Event() {}

   public static final class LoadData extends Event {
      /**
       * Single shared instance, since the private constructor below allows no other.
       */
      public static final LoadData INSTANCE = new LoadData();

      private LoadData() {
         super();
      }
   }

   public static final class FinishedLoading extends Event {
      public static final FinishedLoading INSTANCE = new FinishedLoading();

      private FinishedLoading() {
         super();
      }
   }

   public static final class Open extends Event {
      private final String packageName;

      public Open(String packageName) {
         super();
         this.packageName = packageName;
      }

      public final String getPackageName() {
         return this.packageName;
      }
   }

   public static final class Delete extends Event {
      private final String packageId;

      public Delete(String packageId) {
         super();
         this.packageId = packageId;
      }

      public final String getPackageId() {
         return this.packageId;
      }
   }
}
