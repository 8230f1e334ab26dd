/*
 * Stateless ScanEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

public final class ScanEventFourth implements ScanEvent {
   public static final ScanEventFourth INSTANCE = new ScanEventFourth();
}
