/*
 * Stateless ScanEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

public final class ScanEventFirst implements ScanEvent {
   public static final ScanEventFirst INSTANCE = new ScanEventFirst();
}
