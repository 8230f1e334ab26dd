/*
 * Stateless ScanEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

public final class ScanEventSecond implements ScanEvent {
   public static final ScanEventSecond INSTANCE = new ScanEventSecond();
}
