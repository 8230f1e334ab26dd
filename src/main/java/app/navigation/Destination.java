/*
 * Lists the navigation targets as twelve nested singleton classes inside a Destination interface
 * that declares no methods. Every class follows the same pattern: one shared INSTANCE, equality
 * decided by class, a fixed hash constant, and a toString that returns the class name without the
 * Destination suffix. So a destination can be compared with equals, matched by type, or used as a
 * map or set key.
 */
package app.navigation;

/**
 * Acts only as a common type for the nested targets, so code can accept any of them as a
 * Destination.
 */
public interface Destination {
   /**
    * Target for account and agreement screens; it holds no data, so the single INSTANCE stands for
    * it.
    */
   public static final class AccountAndAgreementsDestination implements Destination {
      public static final AccountAndAgreementsDestination INSTANCE = new AccountAndAgreementsDestination();

      /**
       * Returns true for the same reference or for any other object of this class, so a separately
       * constructed instance still equals INSTANCE. Null and other Destination types give false,
       * because instanceof fails for them.
       */
      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof AccountAndAgreementsDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         // A fixed value keeps hashCode consistent with equals, since every instance of this class
         // is equal to every other.
         return -2109044498;
      }

      @Override
      public String toString() {
         return "AccountAndAgreements";
      }
   }

   /**
    * Catches target; it uses the same stateless singleton pattern as the class above.
    */
   public static final class CatchesDestination implements Destination {
      public static final CatchesDestination INSTANCE = new CatchesDestination();

      @Override
      public boolean equals(Object other) {
         // Same class-based check: any CatchesDestination, including one built with new, counts as
         // equal.
         if (this != other) {
            if (!(other instanceof CatchesDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         // Each destination class has its own constant, so distinct targets usually land in
         // different hash buckets; equality is still decided by equals alone.
         return -1495447666;
      }

      @Override
      public String toString() {
         return "Catches";
      }
   }

   /**
    * Store target; its toString gives DeeperStore.
    */
   public static final class DeeperStoreDestination implements Destination {
      public static final DeeperStoreDestination INSTANCE = new DeeperStoreDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof DeeperStoreDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return 1394202157;
      }

      @Override
      public String toString() {
         return "DeeperStore";
      }
   }

   /**
    * Info and support target; it has no fields, so any two instances are interchangeable.
    */
   public static final class InfoAndSupportDestination implements Destination {
      public static final InfoAndSupportDestination INSTANCE = new InfoAndSupportDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof InfoAndSupportDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return 1030243009;
      }

      @Override
      public String toString() {
         return "InfoAndSupport";
      }
   }

   /**
    * Offline maps target, which follows the same equals and hashCode contract as its siblings.
    */
   public static final class OfflineMapsDestination implements Destination {
      public static final OfflineMapsDestination INSTANCE = new OfflineMapsDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof OfflineMapsDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return 1873277823;
      }

      @Override
      public String toString() {
         return "OfflineMaps";
      }
   }

   /**
    * Places target; pass INSTANCE rather than creating new objects.
    */
   public static final class PlacesDestination implements Destination {
      public static final PlacesDestination INSTANCE = new PlacesDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof PlacesDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return 333531335;
      }

      @Override
      public String toString() {
         return "Places";
      }
   }

   /**
    * Preferences target, with the same identity-or-class equality.
    */
   public static final class PreferencesDestination implements Destination {
      public static final PreferencesDestination INSTANCE = new PreferencesDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof PreferencesDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return -1480854691;
      }

      @Override
      public String toString() {
         return "Preferences";
      }
   }

   /**
    * Premium target; its label is Premium.
    */
   public static final class PremiumDestination implements Destination {
      public static final PremiumDestination INSTANCE = new PremiumDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof PremiumDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return 1925307708;
      }

      @Override
      public String toString() {
         return "Premium";
      }
   }

   /**
    * Scan list target; its label is ScanList.
    */
   public static final class ScanListDestination implements Destination {
      public static final ScanListDestination INSTANCE = new ScanListDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof ScanListDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return -53661066;
      }

      @Override
      public String toString() {
         return "ScanList";
      }
   }

   /**
    * Summer contest target, carrying no parameters.
    */
   public static final class SummerContestDestination implements Destination {
      public static final SummerContestDestination INSTANCE = new SummerContestDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof SummerContestDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return -602609270;
      }

      @Override
      public String toString() {
         return "SummerContest";
      }
   }

   /**
    * CynoLio target; its toString returns the class name minus its suffix, as for the others.
    */
   public static final class CynoLioDestination implements Destination {
      public static final CynoLioDestination INSTANCE = new CynoLioDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof CynoLioDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return 2105453307;
      }

      @Override
      public String toString() {
         return "CynoLio";
      }
   }

   /**
    * Weather target, the last of the twelve; it follows the same singleton pattern.
    */
   public static final class WeatherDestination implements Destination {
      public static final WeatherDestination INSTANCE = new WeatherDestination();

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof WeatherDestination)) {
               return false;
            }
         }

         return true;
      }

      @Override
      public int hashCode() {
         return -827767079;
      }

      @Override
      public String toString() {
         return "Weather";
      }
   }
}
