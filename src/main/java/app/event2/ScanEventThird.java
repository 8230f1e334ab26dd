/*
 * Stateless ScanEvent with a shared INSTANCE; equality stays identity-based.
 */
package app.event2;

public final class ScanEventThird implements ScanEvent {
   public static final ScanEventThird INSTANCE = new ScanEventThird();
}
