/*
 * Picks the controller class from the connector's runtime type and passes it the shared
 * dispatchers, the raw data logger and one of two firmware providers. Wi-Fi connectors get
 * DeeperWifiController with the connectivity manager and the default firmware provider. Every
 * other connector is treated as Bluetooth and gets the nullable provider, without the connectivity
 * manager.
 */
package eu.eldenia.app.feature.connection.conntroller;

import android.net.ConnectivityManager;

import eu.eldenia.app.api.injection.annotation.DefaultFirmwareProvider;
import eu.eldenia.app.api.injection.annotation.NullableFirmwareProvider;
import eu.eldenia.app.feature.connection.dto.DeeperConnector;
import eu.eldenia.app.feature.connection.firmwareupdate.FirmwareProvider;
import eu.eldenia.app.feature.developermode.logger.RawDataLogger;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeeperControllerFactoryImpl implements DeeperControllerFactory {
   private final CoroutineDispatcher ioDispatcher;
   private final CoroutineDispatcher singleThreadDispatcher;
   private final ConnectivityManager connectivityManager;
   /**
    * Bound through the DefaultFirmwareProvider qualifier and handed only to Wi-Fi controllers.
    */
   private final FirmwareProvider defaultFirmwareProvider;
   /**
    * Bound through the NullableFirmwareProvider qualifier and handed only to Bluetooth
    * controllers.
    */
   private final FirmwareProvider nullFirmwareProvider;
   private final RawDataLogger rawDataLogger;

   @Override
   public DeeperController create(DeeperConnector deeperConnector) {
      DeeperController controller;
      // Anything that is not a WifiConnector is cast to BluetoothConnector, so any other subtype
      // fails here with a ClassCastException.
      if (deeperConnector instanceof DeeperConnector.WifiConnector) {
         controller = new DeeperWifiController(this.ioDispatcher, this.singleThreadDispatcher, (DeeperConnector.WifiConnector)deeperConnector, this.connectivityManager, this.defaultFirmwareProvider, this.rawDataLogger);
      } else {
         controller = new DeeperBluetoothController(this.ioDispatcher, this.singleThreadDispatcher, (DeeperConnector.BluetoothConnector)deeperConnector, this.nullFirmwareProvider, this.rawDataLogger);
      }

      return controller;
   }

   /**
    * The qualifiers decide which FirmwareProvider binding fills each of the two parameters of the
    * same type.
    */
   public DeeperControllerFactoryImpl(CoroutineDispatcher ioDispatcher, CoroutineDispatcher singleThreadDispatcher, ConnectivityManager connectivityManager, @DefaultFirmwareProvider FirmwareProvider defaultFirmwareProvider, @NullableFirmwareProvider FirmwareProvider nullFirmwareProvider, RawDataLogger rawDataLogger) {
      this.ioDispatcher = ioDispatcher;
      this.singleThreadDispatcher = singleThreadDispatcher;
      this.connectivityManager = connectivityManager;
      this.defaultFirmwareProvider = defaultFirmwareProvider;
      this.nullFirmwareProvider = nullFirmwareProvider;
      this.rawDataLogger = rawDataLogger;
   }
}
