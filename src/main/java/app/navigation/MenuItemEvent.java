/*
 * Defines analytics events for taps on menu entries, each entry being a stateless singleton. Every
 * event reports the name select_content and a Bundle whose content_type is menu_button. Each
 * item's getParams then adds its own item_id. The nested helper class keeps the shared name and
 * base parameters in one place, and each item calls it instead of repeating the keys.
 */
package app.navigation;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;

import kotlin.TuplesKt;

public interface MenuItemEvent extends AnalyticsEvent {
   /**
    * Shared defaults for every item, so a change to the event name or the base keys here reaches
    * all twelve menu events at once.
    */
   public abstract class MenuItemEventDefaults {
      public static String defaultName(MenuItemEvent event) {
         return "select_content";
      }

      /**
       * bundleOf creates a new Bundle on each call, so an item can add item_id without changing
       * the params of any other event.
       */
      public static Bundle defaultParams(MenuItemEvent event) {
         return BundleKt.bundleOf(TuplesKt.to("content_type", "menu_button"));
      }
   }

   /**
    * Event for the logout entry.
    */
   public static final class LogoutItem implements MenuItemEvent {
      public static final LogoutItem INSTANCE = new LogoutItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         // Worked example: the result holds two entries, content_type=menu_button and
         // item_id=b_0026_logout.
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0026_logout");
         return bundle;
      }
   }

   /**
    * Event for the accounts entry; getName gives select_content, like every item.
    */
   public static final class AccountsItem implements MenuItemEvent {
      public static final AccountsItem INSTANCE = new AccountsItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         // putString replaces any earlier value, so each call sets item_id to exactly this string
         // in a fresh bundle.
         bundle.putString("item_id", "b_0024_accounts");
         return bundle;
      }
   }

   /**
    * Event for the store entry, with item_id b_0022_deeper_store.
    */
   public static final class DeeperStoreItem implements MenuItemEvent {
      public static final DeeperStoreItem INSTANCE = new DeeperStoreItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0022_deeper_store");
         return bundle;
      }
   }

   /**
    * Event for the info and support entry.
    */
   public static final class InfoSupportItem implements MenuItemEvent {
      public static final InfoSupportItem INSTANCE = new InfoSupportItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0025_info_support");
         return bundle;
      }
   }

   /**
    * Event for the catches entry.
    */
   public static final class MyCatchesItem implements MenuItemEvent {
      public static final MyCatchesItem INSTANCE = new MyCatchesItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0019_my_catches");
         return bundle;
      }
   }

   /**
    * Event for the places entry; its params differ from the others only in item_id.
    */
   public static final class MyPlacesItem implements MenuItemEvent {
      public static final MyPlacesItem INSTANCE = new MyPlacesItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0020_my_places");
         return bundle;
      }
   }

   /**
    * Event for the offline maps entry.
    */
   public static final class OfflineMapsItem implements MenuItemEvent {
      public static final OfflineMapsItem INSTANCE = new OfflineMapsItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0018_offline_maps");
         return bundle;
      }
   }

   /**
    * Event for the preferences entry.
    */
   public static final class PreferencesItem implements MenuItemEvent {
      public static final PreferencesItem INSTANCE = new PreferencesItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0023_preferences");
         return bundle;
      }
   }

   /**
    * Event for the premium entry.
    */
   public static final class PremiumItem implements MenuItemEvent {
      public static final PremiumItem INSTANCE = new PremiumItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0017_premium");
         return bundle;
      }
   }

   /**
    * Event for the scan history entry.
    */
   public static final class ScanHistoryItem implements MenuItemEvent {
      public static final ScanHistoryItem INSTANCE = new ScanHistoryItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0016_scan_history");
         return bundle;
      }
   }

   /**
    * Event for the CynoLio entry.
    */
   public static final class CynoLioItem implements MenuItemEvent {
      public static final CynoLioItem INSTANCE = new CynoLioItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         // The id sent for this item is b_0009_trophy_board; the class name does not appear in it.
         bundle.putString("item_id", "b_0009_trophy_board");
         return bundle;
      }
   }

   /**
    * Event for the weather entry, the last menu item defined here.
    */
   public static final class WeatherItem implements MenuItemEvent {
      public static final WeatherItem INSTANCE = new WeatherItem();

      @Override
      public String getName() {
         return MenuItemEventDefaults.defaultName(this);
      }

      @Override
      public Bundle getParams() {
         Bundle bundle = MenuItemEventDefaults.defaultParams(this);
         bundle.putString("item_id", "b_0021_weather");
         return bundle;
      }
   }
}
