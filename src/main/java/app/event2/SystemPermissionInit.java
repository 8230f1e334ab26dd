/*
 * MarkerEvent snapshotting five permission flags: location, bluetooth, camera and notification
 * granted, plus whether notification permission was requested. All five are final and fixed by the
 * constructor; because every argument is a boolean, a swapped argument still compiles, so callers
 * must keep the declared order. equals compares the fields in declaration order and returns at the
 * first mismatch, and hashCode folds the same fields in the same order with factor 31.
 */
package app.event2;

public final class SystemPermissionInit implements MarkerEvent {
   public final boolean locationPermissionGranted;
   public final boolean bluetoothPermissionGranted;
   public final boolean cameraPermissionGranted;
   public final boolean notificationPermissionGranted;
   /**
    * Kept separate from notificationPermissionGranted, so requested but denied (granted false,
    * requested true) differs from never requested (both false).
    */
   public final boolean notificationPermissionRequested;

   public SystemPermissionInit(boolean locationPermissionGranted, boolean bluetoothPermissionGranted, boolean cameraPermissionGranted, boolean notificationPermissionGranted, boolean notificationPermissionRequested) {
      this.locationPermissionGranted = locationPermissionGranted;
      this.bluetoothPermissionGranted = bluetoothPermissionGranted;
      this.cameraPermissionGranted = cameraPermissionGranted;
      this.notificationPermissionGranted = notificationPermissionGranted;
      this.notificationPermissionRequested = notificationPermissionRequested;
   }

   public final boolean getLocationPermissionGranted() {
      return this.locationPermissionGranted;
   }

   public final boolean getBluetoothPermissionGranted() {
      return this.bluetoothPermissionGranted;
   }

   public final boolean getCameraPermissionGranted() {
      return this.cameraPermissionGranted;
   }

   public final boolean getNotificationPermissionGranted() {
      return this.notificationPermissionGranted;
   }

   public final boolean getNotificationPermissionRequested() {
      return this.notificationPermissionRequested;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SystemPermissionInit)) {
         return false;
      } else {
         SystemPermissionInit that = (SystemPermissionInit)other;
         if (this.locationPermissionGranted != that.locationPermissionGranted) {
            return false;
         } else if (this.bluetoothPermissionGranted != that.bluetoothPermissionGranted) {
            return false;
         } else if (this.cameraPermissionGranted != that.cameraPermissionGranted) {
            return false;
         } else if (this.notificationPermissionGranted != that.notificationPermissionGranted) {
            return false;
         } else {
            return this.notificationPermissionRequested == that.notificationPermissionRequested;
         }
      }
   }

   public int hashCode() {
      // Worked example: with all five flags true, each step is result * 31 + 1231, giving 1231,
      // 39392, 1222383, 37895104 and finally 1174749455, which still fits in an int.
      int hash = Boolean.hashCode(this.locationPermissionGranted);
      int result = hash * 31 + Boolean.hashCode(this.bluetoothPermissionGranted);
      result = result * 31 + Boolean.hashCode(this.cameraPermissionGranted);
      result = result * 31 + Boolean.hashCode(this.notificationPermissionGranted);
      result = result * 31 + Boolean.hashCode(this.notificationPermissionRequested);
      return result;
   }

   public String toString() {
      // Prints every field as name=value in declaration order.
      return "SystemPermissionInit(locationPermissionGranted=" + this.locationPermissionGranted + ", bluetoothPermissionGranted=" + this.bluetoothPermissionGranted + ", cameraPermissionGranted=" + this.cameraPermissionGranted + ", notificationPermissionGranted=" + this.notificationPermissionGranted + ", notificationPermissionRequested=" + this.notificationPermissionRequested + ")";
   }
}
