package app.wifi;

import app.device5.Device;

/**
 * This interface fixes no unit, range or failure value for the returned int.
 */
public interface SignalStrengthMeasurer {
    /**
     * get the received signal strength for a paired device
     */
    int measure(Device.PairedDevice pairedWifiDevice);
}
