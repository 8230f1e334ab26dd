/*
 * Carries what a controller needs to open a link: a Bluetooth device for the RFCOMM path or a
 * socket factory for the Wi-Fi path. The private constructor limits subclasses to the two nested
 * classes, so a type check against them covers every case.
 */
package eu.eldenia.app.feature.connection.conntroller;

import android.bluetooth.BluetoothDevice;

import javax.net.SocketFactory;

public abstract class DeeperConnectionData {
   private DeeperConnectionData() {
   }

   public static final class DeeperBluetoothConnectionData extends DeeperConnectionData {
      private final BluetoothDevice device;

      public final BluetoothDevice getDevice() {
         return this.device;
      }

      public DeeperBluetoothConnectionData(BluetoothDevice device) {
         super();
         this.device = device;
      }
   }

   public static final class DeeperWifiConnectionData extends DeeperConnectionData {
      private final SocketFactory factory;

      public final SocketFactory getFactory() {
         return this.factory;
      }

      public DeeperWifiConnectionData(SocketFactory factory) {
         super();
         this.factory = factory;
      }
   }
}
